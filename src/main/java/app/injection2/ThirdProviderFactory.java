/*
 * Supplies a new CallsFragmentSubcomponentFactory on each get. It reads component and self from
 * the shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ThirdProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public ThirdProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new CallsFragmentSubcomponentFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
