/*
 * Each get returns a new MediaInjectorFactory built from the component and self fields of the held
 * AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class MediaInjectorProvider implements Provider<Object> {

    public final AppComponentInjector activityComponent;

    public MediaInjectorProvider(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new MediaInjectorFactory(activityComponent.component, activityComponent.self);
    }

}
