/*
 * Returns a new CaseDetailSubcomponentFactory on each get call, built from the component and self
 * fields of the stored AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class CaseDetailSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentInjector activityComponent;

    public CaseDetailSubcomponentFactoryProvider(AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        AppComponentInjector outer = this.activityComponent;
        return new CaseDetailSubcomponentFactory(outer.component, outer.self);
    }
}
