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

/**
 * Creates a new MessageViewModelFactory on each get() from thirteen providers. The providers are
 * stored unresolved, so none is asked for a value until get() runs.
 */
public final class MessagePageFactory implements dagger.internal.Factory {
    public final Provider<Application> application;
    public final Provider<AccountRegistry> appConfig;
    public final Provider<MessageApplicationService> messageService;
    public final Provider<UserByPhoneFetcher> chatDataSource;
    public final Provider<TenantLookup> cacheStore;
    public final Provider<UserCurrentFetcher> networkClient;
    public final Provider<CaseSyncUseCase> imageCache;
    public final Provider<FetchCaseUseCase> imageLoader;
    public final Provider<GetStampUseCase> analyticsTracker;
    public final Provider<CaseRepositoryHolder> dateFormatter;
    public final Provider<MedicalRecordSource> logger;
    public final Provider<EventBusHelper> connectivityMonitor;
    public final Provider<UiMessageFactory> errorHandler;

    /**
     * Adding or removing a dependency means changing this parameter list, the field list and the
     * argument list in get() together.
     */
    public MessagePageFactory(
            Provider<Application> application,
            Provider<AccountRegistry> appConfig,
            Provider<MessageApplicationService> messageService,
            Provider<UserByPhoneFetcher> chatDataSource,
            Provider<TenantLookup> cacheStore,
            Provider<UserCurrentFetcher> networkClient,
            Provider<CaseSyncUseCase> imageCache,
            Provider<FetchCaseUseCase> imageLoader,
            Provider<GetStampUseCase> analyticsTracker,
            Provider<CaseRepositoryHolder> dateFormatter,
            Provider<MedicalRecordSource> logger,
            Provider<EventBusHelper> connectivityMonitor,
            Provider<UiMessageFactory> errorHandler
    ) {
        this.application = application;
        this.appConfig = appConfig;
        this.messageService = messageService;
        this.chatDataSource = chatDataSource;
        this.cacheStore = cacheStore;
        this.networkClient = networkClient;
        this.imageCache = imageCache;
        this.imageLoader = imageLoader;
        this.analyticsTracker = analyticsTracker;
        this.dateFormatter = dateFormatter;
        this.logger = logger;
        this.connectivityMonitor = connectivityMonitor;
        this.errorHandler = errorHandler;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the MessageViewModelFactory constructor. Java
        // evaluates them left to right, so the Application provider is called first and the
        // UiMessageFactory one last; an exception from any provider ends the call before anything
        // is constructed.
        return new MessageViewModelFactory(
                application.get(),
                appConfig.get(),
                messageService.get(),
                chatDataSource.get(),
                cacheStore.get(),
                networkClient.get(),
                imageCache.get(),
                imageLoader.get(),
                analyticsTracker.get(),
                dateFormatter.get(),
                logger.get(),
                connectivityMonitor.get(),
                errorHandler.get()
        );
    }
}
