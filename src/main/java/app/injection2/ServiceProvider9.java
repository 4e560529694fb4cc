/*
 * Provider that returns a new CallDetailsInjectorFactory on each get(), built from the held
 * injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider9 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider9(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new CallDetailsInjectorFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
