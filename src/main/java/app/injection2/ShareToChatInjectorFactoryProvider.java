package app.injection2;

import javax.inject.Provider;

public final class ShareToChatInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public ShareToChatInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        final ActivityComponent component = this.activityComponent;
        return new ShareToChatInjectorFactory(component.component, component.self);
    }
}
