/*
 * Each get() returns a new SharingActivitySubcomponentFactory made from the injector's component
 * and self at call time, so callers never share one.
 */
package app.injection2;

import javax.inject.Provider;

public final class SharingActivityFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public SharingActivityFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new SharingActivitySubcomponentFactory(this.injector.component, this.injector.self);
    }
}
