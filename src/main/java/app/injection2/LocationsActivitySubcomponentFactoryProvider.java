/*
 * A provider that builds a new LocationsActivitySubcomponentFactory on every get call, handing it
 * the parent injector's component and self references.
 */
package app.injection2;

import javax.inject.Provider;

public final class LocationsActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentInjector parentComponent;

    public LocationsActivitySubcomponentFactoryProvider(AppComponentInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new LocationsActivitySubcomponentFactory(parentComponent.component, parentComponent.self);
    }
}
