package app.injection2;

import javax.inject.Provider;

public final class EegViewerSubcomponentFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public EegViewerSubcomponentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent component = this.activityComponent;
        return new EegViewerSubcomponentFactory(component.component, component.self);
    }
}
