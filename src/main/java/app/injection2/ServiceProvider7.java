/*
 * Provider that creates a new AuthenticationActivityInjectorFactory on each get(), passing the
 * held injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider7 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider7(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new AuthenticationActivityInjectorFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
