/*
 * Builds a JoinDataProviderInjector after checking that the instance is a JoinDataProvider and is
 * not null.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.infrastructure.service.provider.JoinDataProvider;

public final class JoinDataProviderInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public JoinDataProviderInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        final JoinDataProvider activity = (JoinDataProvider) instance;
        Objects.requireNonNull(activity);
        // Only the activity component is passed; the app component and the instance are not kept,
        // so the injector does not depend on which instance created it.
        return new JoinDataProviderInjector(activityComponent);
    }

}
