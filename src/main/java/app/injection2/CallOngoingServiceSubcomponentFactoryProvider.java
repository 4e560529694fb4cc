/*
 * Supplies a new CallOngoingServiceSubcomponentFactory on every get call, wiring it with the
 * component and self fields read from the stored AppComponentInjector at the time of the call.
 */
package app.injection2;

import javax.inject.Provider;

public final class CallOngoingServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public CallOngoingServiceSubcomponentFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        AppComponentInjector activityComponent = this.activityComponent;
        return new CallOngoingServiceSubcomponentFactory(activityComponent.component, activityComponent.self);
    }
}
