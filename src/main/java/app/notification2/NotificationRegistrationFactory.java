package app.notification2;

import com.google.firebase.iid.FirebaseInstanceId;

import account.AccountRegistry;
import device2.DeviceRepositoryHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager;

import logging.Logger;

/**
 * Builds a PushNotificationRegistrationManager. The field names do not match their types; the
 * types and argument order decide the wiring.
 */
public final class NotificationRegistrationFactory implements Factory {

    public final Provider<DeviceRepositoryHolder> userProvider;
    public final Provider<FirebaseInstanceId> instanceIdProvider;
    public final Provider<AccountRegistry> deviceProvider;
    public final Provider<Logger> settingsProvider;

    public NotificationRegistrationFactory(
        Provider<DeviceRepositoryHolder> userProvider,
        Provider<FirebaseInstanceId> instanceIdProvider,
        Provider<AccountRegistry> deviceProvider,
        Provider<Logger> settingsProvider
    ) {
        this.userProvider = userProvider;
        this.instanceIdProvider = instanceIdProvider;
        this.deviceProvider = deviceProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each provider is read once per call, in constructor order.
     */
    @Override
    public final Object get() {
        DeviceRepositoryHolder user = userProvider.get();
        FirebaseInstanceId tokenService = instanceIdProvider.get();
        AccountRegistry deviceInfo = deviceProvider.get();
        Logger logger = settingsProvider.get();

        // The order must match the manager constructor: holder, instance id service, account
        // registry, logger.
        return new PushNotificationRegistrationManager(user, tokenService, deviceInfo, logger);
    }

}
