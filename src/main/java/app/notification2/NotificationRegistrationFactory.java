/*
 * Dagger factory that, on each get() call, reads a DeviceRepositoryHolder, a FirebaseInstanceId,
 * an AccountRegistry and a Logger from its providers. It passes them positionally to a new
 * PushNotificationRegistrationManager. Every call builds a separate manager, and any sharing of
 * the four dependencies comes only from how their providers are scoped.
 */
package app.notification2;

import com.google.firebase.iid.FirebaseInstanceId;

import account.AccountRegistry;
import device2.DeviceRepositoryHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager;

import logging.Logger;

/**
 * Builds a PushNotificationRegistrationManager; the types and argument order decide the wiring.
 */
public final class NotificationRegistrationFactory implements Factory {

    public final Provider<DeviceRepositoryHolder> deviceRepositoryHolderProvider;
    public final Provider<FirebaseInstanceId> instanceIdProvider;
    public final Provider<AccountRegistry> accountRegistryProvider;
    public final Provider<Logger> loggerProvider;

    /**
     * The constructor only stores the providers. No dependency is resolved until get() runs, so a
     * failing provider surfaces at that call.
     */
    public NotificationRegistrationFactory(
        Provider<DeviceRepositoryHolder> deviceRepositoryHolderProvider,
        Provider<FirebaseInstanceId> instanceIdProvider,
        Provider<AccountRegistry> accountRegistryProvider,
        Provider<Logger> loggerProvider
    ) {
        this.deviceRepositoryHolderProvider = deviceRepositoryHolderProvider;
        this.instanceIdProvider = instanceIdProvider;
        this.accountRegistryProvider = accountRegistryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        DeviceRepositoryHolder user = deviceRepositoryHolderProvider.get();
        FirebaseInstanceId tokenService = instanceIdProvider.get();
        AccountRegistry deviceInfo = accountRegistryProvider.get();
        Logger logger = loggerProvider.get();

        // Values are passed in the order they were read: holder, instance id, registry, logger,
        // matching the field order.
        return new PushNotificationRegistrationManager(user, tokenService, deviceInfo, logger);
    }

}
