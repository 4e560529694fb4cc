/*
 * Each get() creates a new ReadByActivityInjectorFactory from the injector's component and self as
 * they stand at the call, caching nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ReadByActivityFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public ReadByActivityFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new ReadByActivityInjectorFactory(this.injector.component, this.injector.self);
    }
}
