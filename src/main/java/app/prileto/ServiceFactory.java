package app.prileto;

import app.location.LocationTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new EvmeRiaViewModelFactory on each get(), passing name, use cases and location
 * tracker in constructor order.
 */
public final class ServiceFactory implements Factory {
    public final Provider<LocationTracker> configProvider;

    public final Provider<String> nameProvider;

    public final Provider<EvmeRiaViewModelUseCases> sessionProvider;

    public ServiceFactory(Provider<String> provider, Provider<EvmeRiaViewModelUseCases> provider2, Provider<LocationTracker> provider3) {
        this.nameProvider = provider;
        this.sessionProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public final Object get() {
        return new EvmeRiaViewModelFactory(this.nameProvider.get(), this.sessionProvider.get(), this.configProvider.get());
    }
}
