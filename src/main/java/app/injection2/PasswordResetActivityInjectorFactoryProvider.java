package app.injection2;

import javax.inject.Provider;

public final class PasswordResetActivityInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public PasswordResetActivityInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent component = this.activityComponent;
        return new PasswordResetActivityInjectorFactory(component.component, component.self);
    }
}
