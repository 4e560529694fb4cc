/*
 * Returns a new EegViewerSubcomponentFactory on each get call, built from the component and self
 * fields of the stored AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class EegViewerSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public EegViewerSubcomponentFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        AppComponentInjector component = this.activityComponent;
        return new EegViewerSubcomponentFactory(component.component, component.self);
    }
}
