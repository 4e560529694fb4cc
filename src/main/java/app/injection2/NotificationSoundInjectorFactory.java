/*
 * Builds a NotificationSoundInjector from the app component for a NotificationSoundsFragment,
 * after the type cast and null check.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment;

public final class NotificationSoundInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public NotificationSoundInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        final NotificationSoundsFragment activity = (NotificationSoundsFragment) instance;
        Objects.requireNonNull(activity);
        // The injector's constructor builds its cached view-model provider, so each create call
        // starts a fresh cache. Fragments created through separate calls do not share a view-model
        // factory.
        return new NotificationSoundInjector(appComponent);
    }

}
