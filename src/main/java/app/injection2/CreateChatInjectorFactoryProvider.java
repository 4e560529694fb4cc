/*
 * A provider that builds a new CreateChatInjectorFactory on every get call, handing it the parent
 * injector's component and self references.
 */
package app.injection2;

import javax.inject.Provider;

public final class CreateChatInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentInjector parentComponent;

    public CreateChatInjectorFactoryProvider(AppComponentInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new CreateChatInjectorFactory(parentComponent.component, parentComponent.self);
    }
}
