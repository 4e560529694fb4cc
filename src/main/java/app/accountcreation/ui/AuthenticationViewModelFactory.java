/*
 * Dagger factory that assembles an AccountCreationViewModelFactory from five injected
 * dependencies. The constructor only stores the Provider handles, and nothing is resolved until
 * get(). Each get() asks every provider for its current instance and passes all five on in a
 * single constructor call.
 */
package app.accountcreation.ui;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService;
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationEvents;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;

import app.messages.UiMessageFactory;

import terms.TermsOfUseFlowProvider;

public final class AuthenticationViewModelFactory implements Factory {

    /**
     * Read at every get(); none of the five provider fields is reassigned after construction.
     */
    public final Provider<TermsOfUseFlowProvider> termsOfUseProvider;

    public final Provider<RegionContext> regionContextProvider;

    public final Provider<AuthenticationApplicationService> serviceProvider;

    public final Provider<AccountCreationEvents> accountCreationProvider;

    public final Provider<UiMessageFactory> messageBuilderProvider;

    /**
     * Stores the providers without calling them, so building this factory never triggers creation
     * of the dependencies.
     */
    public AuthenticationViewModelFactory(
            Provider<TermsOfUseFlowProvider> termsOfUseProvider,
            Provider<RegionContext> regionContextProvider,
            Provider<AuthenticationApplicationService> serviceProvider,
            Provider<AccountCreationEvents> accountCreationProvider,
            Provider<UiMessageFactory> messageBuilderProvider
    ) {
        this.termsOfUseProvider = termsOfUseProvider;
        this.regionContextProvider = regionContextProvider;
        this.serviceProvider = serviceProvider;
        this.accountCreationProvider = accountCreationProvider;
        this.messageBuilderProvider = messageBuilderProvider;
    }

    /**
     * Each call builds a new AccountCreationViewModelFactory; whether the five dependencies are
     * shared between calls depends only on what each Provider returns.
     */
    @Override
    public Object get() {
        // Arguments go by position: termsOfUseProvider, regionContextProvider, serviceProvider,
        // accountCreationProvider, then messageBuilderProvider. Keep this order in line with the
        // constructor.
        return new AccountCreationViewModelFactory(
                termsOfUseProvider.get(),
                regionContextProvider.get(),
                serviceProvider.get(),
                accountCreationProvider.get(),
                messageBuilderProvider.get()
        );
    }
}
