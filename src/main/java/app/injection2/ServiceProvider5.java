/*
 * Provider that builds a new ForwardActivityInjectorFactory2 on every get(), using the held
 * injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider5 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider5(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new ForwardActivityInjectorFactory2(this.moduleComponent.component, this.moduleComponent.self);
    }
}
