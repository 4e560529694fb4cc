/*
 * Provider whose get() builds a new JoinDataProviderInjectorFactory every call from the held
 * injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider8 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider8(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new JoinDataProviderInjectorFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
