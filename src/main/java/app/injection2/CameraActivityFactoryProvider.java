/*
 * Each get() builds a new CameraActivitySubcomponentFactory from the injector's component and self
 * fields, read at call time, so nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class CameraActivityFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public CameraActivityFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new CameraActivitySubcomponentFactory(this.injector.component, this.injector.self);
    }
}
