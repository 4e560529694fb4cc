/*
 * Supplies a new MferTimeFragmentInjectorFactory on each get. It reads component and self from the
 * shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class SeventhProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public SeventhProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new MferTimeFragmentInjectorFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
