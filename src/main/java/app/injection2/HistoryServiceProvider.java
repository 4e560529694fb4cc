/*
 * Each get returns a new NotificationSettingsActivityInjectorFactory built from the component and
 * self fields of the held AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class HistoryServiceProvider implements Provider<Object> {

    public final AppComponentInjector activityComponent;

    public HistoryServiceProvider(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new NotificationSettingsActivityInjectorFactory(activityComponent.component, activityComponent.self);
    }

}
