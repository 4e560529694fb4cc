/*
 * Each get returns a new GroupCreationSubcomponentFactory built from the component and self fields
 * of the held AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class ReportServiceProvider implements Provider<Object> {

    public final AppComponentInjector activityComponent;

    public ReportServiceProvider(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new GroupCreationSubcomponentFactory(activityComponent.component, activityComponent.self);
    }

}
