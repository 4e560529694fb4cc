package app.injection2;

import javax.inject.Provider;

public final class CallOngoingServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public CallOngoingServiceSubcomponentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent activityComponent = this.activityComponent;
        return new CallOngoingServiceSubcomponentFactory(activityComponent.component, activityComponent.self);
    }
}
