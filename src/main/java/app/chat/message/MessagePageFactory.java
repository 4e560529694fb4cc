/*
 * Assembles a MessageViewModelFactory from thirteen providers covering accounts, messaging, users,
 * tenants, cases, stamps, medical records, an event bus helper and UI messages. The constructor
 * only records the providers, and get() resolves every one of them in declaration order. The
 * results go to the new object by position. Because resolution happens per call, a failure in any
 * provider surfaces from get() rather than at construction. The position of each argument must
 * keep matching MessageViewModelFactory's constructor.
 */
package app.chat.message;

import account.AccountRegistry;

import android.app.Application;

import app.cases.usecase.CaseSyncUseCase;
import app.cases.usecase.FetchCaseUseCase;
import app.casefeature.CaseRepositoryHolder;
import app.domain.provider.UserByPhoneFetcher;
import app.domain.provider.UserCurrentFetcher;
import app.domain.stamp.GetStampUseCase;
import app.messages.UiMessageFactory;
import app.persistence.EventBusHelper;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.message.MessageApplicationService;

import medicalrecord.MedicalRecordSource;

import tenant.TenantLookup;

public final class MessagePageFactory implements dagger.internal.Factory {
    public final Provider<Application> application;
    public final Provider<AccountRegistry> joinAccountManager;
    public final Provider<MessageApplicationService> messageService;
    public final Provider<UserByPhoneFetcher> getUserByIdUseCase;
    public final Provider<TenantLookup> getTenantUseCase;
    public final Provider<UserCurrentFetcher> getLocalUserUseCase;
    public final Provider<CaseSyncUseCase> getCaseUseCase;
    public final Provider<FetchCaseUseCase> fetchCaseUseCase;
    public final Provider<GetStampUseCase> getStampByContentIdUseCase;
    public final Provider<CaseRepositoryHolder> fetchEventUseCase;
    /**
     * The MedicalRecordSource and EventBusHelper providers are passed eleventh and twelfth, ahead
     * of messageBuilder, which goes last.
     */
    public final Provider<MedicalRecordSource> examService;
    public final Provider<EventBusHelper> dataEventSource;
    public final Provider<UiMessageFactory> messageBuilder;

    public MessagePageFactory(
            Provider<Application> application,
            Provider<AccountRegistry> joinAccountManager,
            Provider<MessageApplicationService> messageService,
            Provider<UserByPhoneFetcher> getUserByIdUseCase,
            Provider<TenantLookup> getTenantUseCase,
            Provider<UserCurrentFetcher> getLocalUserUseCase,
            Provider<CaseSyncUseCase> getCaseUseCase,
            Provider<FetchCaseUseCase> fetchCaseUseCase,
            Provider<GetStampUseCase> getStampByContentIdUseCase,
            Provider<CaseRepositoryHolder> fetchEventUseCase,
            Provider<MedicalRecordSource> examService,
            Provider<EventBusHelper> dataEventSource,
            Provider<UiMessageFactory> messageBuilder
    ) {
        // These lines only store the providers, so constructing this factory triggers no
        // dependency creation.
        this.application = application;
        this.joinAccountManager = joinAccountManager;
        this.messageService = messageService;
        this.getUserByIdUseCase = getUserByIdUseCase;
        this.getTenantUseCase = getTenantUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.getCaseUseCase = getCaseUseCase;
        this.fetchCaseUseCase = fetchCaseUseCase;
        this.getStampByContentIdUseCase = getStampByContentIdUseCase;
        this.fetchEventUseCase = fetchEventUseCase;
        this.examService = examService;
        this.dataEventSource = dataEventSource;
        this.messageBuilder = messageBuilder;
    }

    @Override
    public Object get() {
        // Resolves all thirteen providers in the order listed, and each call yields a fresh
        // MessageViewModelFactory. Whether the injected services are shared depends on how each
        // provider is scoped.
        return new MessageViewModelFactory(
                application.get(),
                joinAccountManager.get(),
                messageService.get(),
                getUserByIdUseCase.get(),
                getTenantUseCase.get(),
                getLocalUserUseCase.get(),
                getCaseUseCase.get(),
                fetchCaseUseCase.get(),
                getStampByContentIdUseCase.get(),
                fetchEventUseCase.get(),
                examService.get(),
                dataEventSource.get(),
                messageBuilder.get()
        );
    }
}
