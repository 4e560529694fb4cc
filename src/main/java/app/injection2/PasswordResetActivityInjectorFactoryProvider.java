/*
 * Returns a new PasswordResetActivityInjectorFactory on each get call, built from the component
 * and self fields read from the stored AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class PasswordResetActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public PasswordResetActivityInjectorFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        AppComponentInjector component = this.activityComponent;
        return new PasswordResetActivityInjectorFactory(component.component, component.self);
    }
}
