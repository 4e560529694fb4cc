/*
 * Gives a NotificationSoundsFragment its view-model factory, built by NotifierFactory from the
 * app's notification service and a UseCaseSwitchFactory over the error presenter. DoubleCheck
 * caches the result, so one injector hands out the same factory on every inject call.
 */
package app.injection2;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

import app.notification4.NotificationSoundsViewModelFactory;
import app.notification4.NotifierFactory;
import dagger.internal.DoubleCheck;
import app.usecase.factory.UseCaseSwitchFactory;
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment;

public final class NotificationSoundInjector implements AndroidInjector {

    public Provider<NotificationSoundsViewModelFactory> soundPresenter;
    public UseCaseSwitchFactory contextFactory;

    public NotificationSoundInjector(final JoinAppComponent appComponent) {
        this.contextFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        this.soundPresenter = DoubleCheck.provider(new NotifierFactory(appComponent.notificationService, contextFactory));
    }

    @Override
    public void inject(final Object instance) {
        // No analytics lookup or explicit null check runs before the field is assigned; a null
        // instance fails on the assignment itself.
        NotificationSoundsFragment injectee = (NotificationSoundsFragment) instance;
        injectee.viewModelFactory = soundPresenter.get();
    }

}
