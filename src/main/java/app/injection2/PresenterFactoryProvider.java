/*
 * Returns a new DicomBrowserInjectorFactory on each get, built from the activity module's
 * component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class PresenterFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityModule;

    public PresenterFactoryProvider(AppComponentInjector activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new DicomBrowserInjectorFactory(activityModule.component, activityModule.self);
    }
}
