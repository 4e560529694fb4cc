/*
 * A provider that builds a new ExamSubcomponentFactory on every get call, handing it the parent
 * injector's component and self references.
 */
package app.injection2;

import javax.inject.Provider;

public final class ExamSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentInjector parentComponent;

    public ExamSubcomponentFactoryProvider(AppComponentInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new ExamSubcomponentFactory(parentComponent.component, parentComponent.self);
    }
}
