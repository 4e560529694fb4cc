/*
 * Each get returns a new MultiTargetMessageActivityInjectorFactory built from the component and
 * self fields of the held AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class DataServiceProvider implements Provider<Object> {

    public final AppComponentInjector activityComponent;

    public DataServiceProvider(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new MultiTargetMessageActivityInjectorFactory(activityComponent.component, activityComponent.self);
    }

}
