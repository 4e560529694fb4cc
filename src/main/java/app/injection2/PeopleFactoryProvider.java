/*
 * Each get() returns a new PeopleSubcomponentFactory made from the injector's component and self
 * at call time; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class PeopleFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public PeopleFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new PeopleSubcomponentFactory(this.injector.component, this.injector.self);
    }
}
