/*
 * Provider whose get() builds a new BrowserActivityInjectorFactory on every call, passing the
 * injector's component and self fields as they stand.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider10 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider10(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new BrowserActivityInjectorFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
