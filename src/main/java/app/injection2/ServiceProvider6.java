/*
 * Provider whose get() returns a fresh TimestampViewerInjectorFactory each call, built from the
 * injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider6 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider6(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new TimestampViewerInjectorFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
