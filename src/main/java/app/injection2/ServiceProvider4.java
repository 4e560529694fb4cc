/*
 * Provider whose get() creates a new DicomViewerInjectorFactory each time from the held injector's
 * component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider4 implements Provider<Object> {
    public final AppComponentInjector moduleComponent;

    public ServiceProvider4(AppComponentInjector injector) {
        this.moduleComponent = injector;
    }

    @Override
    public final Object get() {
        return new DicomViewerInjectorFactory(this.moduleComponent.component, this.moduleComponent.self);
    }
}
