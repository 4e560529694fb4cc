package app.injection2;

import javax.inject.Provider;

public final class ImageTransformInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public ImageTransformInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent comp = this.activityComponent;
        return new ImageTransformInjectorFactory(comp.component, comp.self);
    }
}
