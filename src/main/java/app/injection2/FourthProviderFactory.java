/*
 * Supplies a new MferDatesSubcomponentFactory on each get. It reads component and self from the
 * shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class FourthProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public FourthProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new MferDatesSubcomponentFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
