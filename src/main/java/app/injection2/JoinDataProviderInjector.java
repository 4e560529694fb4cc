/*
 * Gives a JoinDataProvider its injector field, taken from the activity component's dispatching
 * injector. Nothing from the app component is needed, so only the activity component is held.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.infrastructure.service.provider.JoinDataProvider;

public final class JoinDataProviderInjector implements AndroidInjector {

    public final AppComponentInjector activityComponent;

    public JoinDataProviderInjector(final AppComponentInjector activityComponent) {
        this.activityComponent = activityComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        JoinDataProvider injectee = (JoinDataProvider) instance;
        injectee.injector = AppComponentInjector.dispatchingInjector(activityComponent);
    }

}
