/*
 * A switch factory whose providerIndex picks what get builds from its single delegate provider.
 * Index 1 builds a SiteRepositoryImpl over a StreamRepository, index 0 a MigrationManager over a
 * FileApi, and any other value a UserNotificationHandler over a UserAuthHolder.
 */
package app.usecase.factory;

import app.data.api.FileApi;
import app.domain.provider.UserAuthHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.receivers.notifications.user.UserNotificationHandler;

import site.SiteRepositoryImpl;

import stream.domain.StreamRepository;

public final class NotificationHandlerSwitchFactory implements Factory {

    public NotificationHandlerSwitchFactory(Provider delegateProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.delegateProvider = delegateProvider;
    }


    public final Provider delegateProvider;

    public final int providerIndex;

    @Override
    public final Object get() {
        // The delegate's result is cast to the type the chosen branch expects. If an index is
        // paired with a provider of another type, get throws ClassCastException.
        switch (providerIndex) {
            case 1:
                return

                        new SiteRepositoryImpl(((StreamRepository) delegateProvider.get()));
            case 0:
                return new MigrationManager(((FileApi) delegateProvider.get()));
            default:
                return
                        new UserNotificationHandler(((UserAuthHolder) delegateProvider.get()));
        }
    }
}
