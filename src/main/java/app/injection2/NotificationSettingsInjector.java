/*
 * Gives a NotificationSettingsFragment its view-model factory. The constructor wraps the app
 * component's error presenter in a UseCaseSwitchFactory. It passes that, with the notification
 * service and sender, to a PresentationFactory cached by DoubleCheck, so repeated inject calls on
 * one injector share one factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment;
import app.emailverification.PresentationFactory;
import app.notifications2.NotificationSettingsViewModelFactory;
import dagger.internal.DoubleCheck;
import app.usecase.factory.UseCaseSwitchFactory;

public final class NotificationSettingsInjector implements AndroidInjector {

    public Provider<NotificationSettingsViewModelFactory> settingsPresenter;
    public UseCaseSwitchFactory contextFactory;

    public NotificationSettingsInjector(final JoinAppComponent appComponent) {
        // Created first because the next line passes it to PresentationFactory.
        this.contextFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        this.settingsPresenter = DoubleCheck.provider(new PresentationFactory(appComponent.notificationService, appComponent.notificationSender, contextFactory, 1));
    }

    @Override
    public void inject(final Object instance) {
        NotificationSettingsFragment injectee = (NotificationSettingsFragment) instance;
        injectee.viewModelFactory = settingsPresenter.get();
    }

}
