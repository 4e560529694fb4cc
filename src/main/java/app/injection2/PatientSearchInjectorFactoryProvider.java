/*
 * A provider that builds a new PatientSearchInjectorFactory on every get call, handing it the
 * parent injector's component and self references.
 */
package app.injection2;

import javax.inject.Provider;

public final class PatientSearchInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentInjector parentComponent;

    public PatientSearchInjectorFactoryProvider(AppComponentInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new PatientSearchInjectorFactory(parentComponent.component, parentComponent.self);
    }
}
