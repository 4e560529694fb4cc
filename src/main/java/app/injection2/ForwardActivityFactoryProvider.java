/*
 * Each get() returns a new ForwardActivityInjectorFactory built from the injector's component and
 * self, read at call time, so nothing is cached between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class ForwardActivityFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public ForwardActivityFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new ForwardActivityInjectorFactory(this.injector.component, this.injector.self);
    }
}
