/*
 * Dagger factory that stores eight typed providers at construction. On each get(), it resolves
 * every one and hands the results to a new TalneNoViewModelFactory in a fixed order: the EmgCase,
 * the TenantLookup, the emergency UseCaseFactory, the REST API client, the GroupDetailUseCase, the
 * string resource provider, the ErrorPresenter and the PresentationComponentFactory. Nothing is
 * cached between calls, so each call returns a distinct object.
 */
package app.inject.emgcase;

import app.bootstrap.StringResourceProvider;

import dagger.internal.Factory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.joindatabase.model.EmgCase;

import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;

import tenant.TenantLookup;

import app.usecase.factory.GroupDetailUseCase;

/**
 * Builds a TalneNoViewModelFactory from eight providers, wired by their generic types.
 */
public final class EmgCaseFactory implements Factory {

    public final Provider<EmgCase> emgCaseProvider;
    public final Provider<TenantLookup> tenantLookupProvider;
    /**
     * This UseCaseFactory is the one imported from the emergency package, not
     * app.chat.UseCaseFactory, which has the same simple name.
     */
    public final Provider<UseCaseFactory> useCaseFactoryProvider;
    public final Provider<JoinRestPrivateApiClient> apiClientProvider;
    public final Provider<GroupDetailUseCase>groupDetailUseCaseProvider;
    public final Provider<StringResourceProvider>stringResourceProvider;
    public final Provider<ErrorPresenter>errorPresenterProvider;
    public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;

    /**
     * Providers are kept unresolved; none of them is called until get().
     */
    public EmgCaseFactory(
            Provider<EmgCase> emgCaseProvider,
            Provider<TenantLookup> tenantLookupProvider,
            Provider<UseCaseFactory> useCaseFactoryProvider,
            Provider<JoinRestPrivateApiClient> apiClientProvider,
            Provider<GroupDetailUseCase> groupDetailUseCaseProvider,
            Provider<StringResourceProvider> stringResourceProvider,
            Provider<ErrorPresenter> errorPresenterProvider,
            Provider<PresentationComponentFactory> presentationComponentFactoryProvider
            ) {

        this.emgCaseProvider = emgCaseProvider;
        this.tenantLookupProvider = tenantLookupProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.apiClientProvider = apiClientProvider;
        this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
        this.stringResourceProvider = stringResourceProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional, so this order must track TalneNoViewModelFactory's
        // constructor; swapping two providers of compatible types would pass the wrong
        // dependencies without a compile error.
        return new TalneNoViewModelFactory(
                emgCaseProvider.get(),
                tenantLookupProvider.get(),
                useCaseFactoryProvider.get(),
                apiClientProvider.get(),
                groupDetailUseCaseProvider.get(),
                stringResourceProvider.get(),
                errorPresenterProvider.get(),
                presentationComponentFactoryProvider.get()
        );
    }


}
