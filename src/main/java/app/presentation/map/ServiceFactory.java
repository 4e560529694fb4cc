/*
 * Dagger factory that builds one of two view model factories from five injected providers. The
 * index fixed at construction chooses which one.
 */
package app.presentation.map;

import app.bootstrap.StringResourceProvider;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.tenant.RequestToJoinTenantViewModelFactory;

import emergency.UseCaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantRepositoryCarrier;

public final class ServiceFactory implements Factory {
    public final int index;
    public final Provider appNameProvider;
    public final Provider sessionSettingsProvider;
    public final Provider timeProvider;
    public final Provider exceptionProvider;
    public final Provider contextProvider;

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                // Index 0 builds a CaseLocationsViewModelFactory, and any other value, for example
                // 1 or -1, takes the default branch. Each call pulls a value from all five
                // providers and constructs a new object. Each provider slot is cast to a different
                // type per branch: appNameProvider is a String here but a UseCaseFactory below. So
                // the field names do not describe the values, and a provider that yields the wrong
                // type fails with ClassCastException.
                return new CaseLocationsViewModelFactory((String) appNameProvider.get(), (UseCaseFactory) sessionSettingsProvider.get(),
                    (StringResourceProvider) timeProvider.get(), (ErrorPresenter) exceptionProvider.get(),
                    (PresentationComponentFactory) contextProvider.get());
            default:
                 return new RequestToJoinTenantViewModelFactory((UseCaseFactory) appNameProvider.get(), (TenantRepositoryCarrier) sessionSettingsProvider.get(),
                    (StringResourceProvider) timeProvider.get(), (ErrorPresenter) exceptionProvider.get(),
                    (PresentationComponentFactory) contextProvider.get());

        }
    }

    public ServiceFactory(final Provider appNameProvider, final Provider sessionSettingsProvider, final Provider timeProvider, final Provider exceptionProvider, final Provider contextProvider, final int index) {

        this.index = index;
        this.appNameProvider = appNameProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
        this.timeProvider = timeProvider;
        this.exceptionProvider = exceptionProvider;
        this.contextProvider = contextProvider;

    }


}
