/*
 * Each get() returns a new CallInjectorFactory built from the injector's component and self, with
 * no caching between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class MessageProviderFactory implements Provider<Object> {

    public final AppComponentInjector injector;

    public MessageProviderFactory(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new CallInjectorFactory(this.injector.component, this.injector.self);
    }
}
