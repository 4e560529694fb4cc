package app.injection2;

import javax.inject.Provider;

public final class CaseDetailSubcomponentFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public CaseDetailSubcomponentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent outer = this.activityComponent;
        return new CaseDetailSubcomponentFactory(outer.component, outer.self);
    }
}
