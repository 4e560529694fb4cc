/*
 * Supplies a new ChatSubcomponentFactory on every get, built from the activity module's component
 * and self fields. Nothing is cached between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class ChatSubcomponentProvider implements Provider<Object> {
    public final AppComponentInjector activityModule;

    public ChatSubcomponentProvider(AppComponentInjector activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new ChatSubcomponentFactory(activityModule.component, activityModule.self);
    }
}
