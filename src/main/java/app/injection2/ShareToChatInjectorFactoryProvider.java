/*
 * Returns a new ShareToChatInjectorFactory on each get call, built from the component and self
 * fields of the stored AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class ShareToChatInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public ShareToChatInjectorFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        final AppComponentInjector component = this.activityComponent;
        return new ShareToChatInjectorFactory(component.component, component.self);
    }
}
