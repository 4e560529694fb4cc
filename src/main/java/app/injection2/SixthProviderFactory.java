/*
 * Supplies a new CaseDetailInjectorFactory on each get. It reads component and self from the
 * shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class SixthProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public SixthProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new CaseDetailInjectorFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
