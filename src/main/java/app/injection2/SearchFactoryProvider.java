/*
 * Each get returns a new GroupPickerInjectorFactory built from the component and self fields of
 * the held AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class SearchFactoryProvider implements Provider<Object> {

    public final AppComponentInjector activityComponent;

    public SearchFactoryProvider(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new GroupPickerInjectorFactory(activityComponent.component, activityComponent.self);
    }

}
