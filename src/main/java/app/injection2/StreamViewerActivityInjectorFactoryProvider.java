package app.injection2;

import javax.inject.Provider;

public final class StreamViewerActivityInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public StreamViewerActivityInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        final ActivityComponent component = this.activityComponent;
        return new StreamViewerActivityInjectorFactory(component.component, component.self);
    }
}
