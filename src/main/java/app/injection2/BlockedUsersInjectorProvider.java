/*
 * Each get call builds a new BlockedUsersInjectorFactory from the component and self fields of the
 * held AppComponentInjector and returns it typed as Object.
 */
package app.injection2;

import javax.inject.Provider;

public final class BlockedUsersInjectorProvider implements Provider<Object> {

    public final AppComponentInjector activityComponent;

    public BlockedUsersInjectorProvider(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new BlockedUsersInjectorFactory(activityComponent.component, activityComponent.self);
    }

}
