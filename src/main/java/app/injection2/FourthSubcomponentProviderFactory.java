/*
 * Supplies a new ChangePasswordSubcomponentFactory on each get. It reads component and self from
 * the shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class FourthSubcomponentProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public FourthSubcomponentProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new ChangePasswordSubcomponentFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
