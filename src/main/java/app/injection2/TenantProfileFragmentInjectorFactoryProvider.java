package app.injection2;

import javax.inject.Provider;

public final class TenantProfileFragmentInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public TenantProfileFragmentInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent activityComponent = this.activityComponent;
        return new TenantProfileFragmentInjectorFactory(activityComponent.component, activityComponent.self);
    }
}
