/*
 * Supplies a new VideoViewerInjectorFactory on each get. It reads component and self from the
 * shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class SecondProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public SecondProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new VideoViewerInjectorFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
