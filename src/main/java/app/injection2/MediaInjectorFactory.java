/*
 * Builds a MediaSubcomponentInjector from the app component for a FullScreenImageFragment, once
 * the instance passes the type cast and null check.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.presentation.media.FullScreenImageFragment;

public final class MediaInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public MediaInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        final FullScreenImageFragment activity = (FullScreenImageFragment) instance;
        Objects.requireNonNull(activity);
        // Neither the fragment nor the activity component is passed on; the injector is built from
        // the app component alone.
        return new MediaSubcomponentInjector(appComponent);
    }

}
