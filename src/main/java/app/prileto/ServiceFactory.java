/*
 * Dagger factory that combines a String, the EvmeRia use-case bundle and a location tracker into a
 * view model factory.
 */
package app.prileto;

import app.location.LocationTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new EvmeRiaViewModelFactory on each get(), passing name, use cases and location
 * tracker in constructor order.
 */
public final class ServiceFactory implements Factory {
    public final Provider<LocationTracker> locationTrackerProvider;

    /**
     * Provides a plain String, so the binding behind it decides which string arrives; get() passes
     * it as the first argument.
     */
    public final Provider<String> nameProvider;

    public final Provider<EvmeRiaViewModelUseCases> useCasesProvider;

    public ServiceFactory(Provider<String> nameProvider, Provider<EvmeRiaViewModelUseCases> useCasesProvider, Provider<LocationTracker> locationTrackerProvider) {
        this.nameProvider = nameProvider;
        this.useCasesProvider = useCasesProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    @Override
    public final Object get() {
        return new EvmeRiaViewModelFactory(this.nameProvider.get(), this.useCasesProvider.get(), this.locationTrackerProvider.get());
    }
}
