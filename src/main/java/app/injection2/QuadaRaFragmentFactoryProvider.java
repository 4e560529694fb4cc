package app.injection2;

import javax.inject.Provider;

/**
 * Each get() returns a new QuadaRaFragmentInjectorFactory that shares the component and
 * self.
 */
public final class QuadaRaFragmentFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public QuadaRaFragmentFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new QuadaRaFragmentInjectorFactory(this.injector.component, this.injector.self);
    }
}
