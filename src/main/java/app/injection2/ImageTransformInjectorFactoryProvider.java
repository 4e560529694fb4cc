/*
 * Returns a new ImageTransformInjectorFactory on each get call, built from the component and self
 * fields of the stored AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class ImageTransformInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public ImageTransformInjectorFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        AppComponentInjector comp = this.activityComponent;
        return new ImageTransformInjectorFactory(comp.component, comp.self);
    }
}
