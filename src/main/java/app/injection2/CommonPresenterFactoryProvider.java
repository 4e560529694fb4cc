/*
 * Returns a fresh CaseTimestampRegistrationInjectorFactory2 on each get, built from the activity
 * module's component and self fields, with no caching.
 */
package app.injection2;

import javax.inject.Provider;

public final class CommonPresenterFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityModule;

    public CommonPresenterFactoryProvider(AppComponentInjector activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new CaseTimestampRegistrationInjectorFactory2(activityModule.component, activityModule.self);
    }
}
