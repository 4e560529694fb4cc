/*
 * Each get() returns a new ImageSelectionConfirmationInjectorFactory holding the injector's
 * component and self as they stand at the call, so no factory is reused.
 */
package app.injection2;

import javax.inject.Provider;

public final class ImageSelectionConfirmationFactoryProvider implements Provider<Object> {

    public final AppComponentInjector injector;

    public ImageSelectionConfirmationFactoryProvider(AppComponentInjector injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new ImageSelectionConfirmationInjectorFactory(this.injector.component, this.injector.self);
    }
}
