/*
 * Returns a new TenantProfileFragmentInjectorFactory on every get call, built from the component
 * and self fields read from the stored AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class TenantProfileFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public TenantProfileFragmentInjectorFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        AppComponentInjector activityComponent = this.activityComponent;
        return new TenantProfileFragmentInjectorFactory(activityComponent.component, activityComponent.self);
    }
}
