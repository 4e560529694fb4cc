package notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.notification.sound.NotificationSoundStore;

import app.settings2.SettingsStore;

import core.callback.ResultHandler;

import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;

/**
 * Every get() asks each provider again and builds a new NotificationApplicationService. Nothing is
 * cached, so a caller that needs one instance must keep it itself.
 */
public final class NotificationApplicationServiceFactory implements Factory {
    public final Provider<SettingsStore> repositoryProvider;
    public final Provider<NotificationSoundStore> mailerProvider;
    public final Provider<ResultHandler> templateProvider;

    public NotificationApplicationServiceFactory(Provider<SettingsStore> repositoryProvider, Provider<NotificationSoundStore> mailerProvider, Provider<ResultHandler> templateProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mailerProvider = mailerProvider;
        this.templateProvider = templateProvider;
    }

    @Override
    public Object get() {
        return new NotificationApplicationService(repositoryProvider.get(), mailerProvider.get(), templateProvider.get());
    }
}
