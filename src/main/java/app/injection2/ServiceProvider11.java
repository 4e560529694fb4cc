/*
 * Provider that returns a fresh PatientDetailSubcomponentFactory on each get(), built from the
 * held injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider11 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider11(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new PatientDetailSubcomponentFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
