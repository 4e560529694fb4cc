/*
 * Supplies a new PushNotificationServiceInjectorFactory on each get. It reads component and self
 * from the shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class FifthProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public FifthProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new PushNotificationServiceInjectorFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
