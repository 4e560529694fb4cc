/*
 * Supplies a new ChangePasscodeSubcomponentFactory on each get. It reads component and self from
 * the shared AppComponentInjector at call time and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ParentProviderFactory implements Provider<Object> {
    public final AppComponentInjector guideInjectorFactory;

    public ParentProviderFactory(AppComponentInjector injectorFactory) {
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final Object get() {
        return new ChangePasscodeSubcomponentFactory(guideInjectorFactory.component, guideInjectorFactory.self);
    }
}
