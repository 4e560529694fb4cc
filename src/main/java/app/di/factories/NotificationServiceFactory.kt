/*
 * Produces one of two notification components from four providers plus a fifth dependency, with
 * the branch fixed by which constructor ran. The module constructor (kind 0) feeds a private REST
 * API client, notification manager, sound store and raw resource URI provider into a
 * MultipleComponentNotificationService. The five-provider constructor (kind 1) feeds a
 * notification manager, NotificationApplicationService, CallApplicationService, AccountRegistry
 * and Logger into a CallNotificationHandler. The meaning of each provider slot changes with kind,
 * so the constructor's argument order must match the casts in get().
 */
package app.di.factories

import account.AccountRegistry
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.notification.MultipleComponentNotificationService
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import jp.co.prirevia.util.notification.JoinNotificationManager
import logging.Logger
import modules.ApplicationModule as AppModule
import app.notification2.NotificationSoundStore
import app.resource.RawResourceUriProvider

class NotificationServiceFactory : Factory<Any> {

    // Selects which binding get() provides
    @JvmField val kind: Int
    /**
     * A module for kind 0, a Provider of the Logger for kind 1.
     */
    @JvmField val dependency: Any
    @JvmField val firstProvider: Provider<*>
    @JvmField val secondProvider: Provider<*>
    @JvmField val thirdProvider: Provider<*>
    @JvmField val fourthProvider: Provider<*>

    /**
     * Takes the logger provider last; it is stored in dependency rather than in a fifth provider
     * field.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>, fourthProvider: Provider<*>, dependency: Provider<*>) {
        kind = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.dependency = dependency
    }

    constructor(module: AppModule, firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>, fourthProvider: Provider<*>) {
        kind = 0
        dependency = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
    }

    /**
     * Every get() builds a new instance and reads all providers again; a provider returning the
     * wrong type throws ClassCastException at its cast.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val apiClient = firstProvider.get() as JoinRestPrivateApiClient
            val notificationManager = secondProvider.get() as JoinNotificationManager
            val notificationSoundInstaller = thirdProvider.get() as NotificationSoundStore
            val resourceLoader = fourthProvider.get() as RawResourceUriProvider
            Objects.requireNonNull(module)
            MultipleComponentNotificationService(apiClient, notificationManager, notificationSoundInstaller, resourceLoader)
        }
        else -> {
            val notificationManager = firstProvider.get() as JoinNotificationManager
            val notificationService = secondProvider.get() as NotificationApplicationService
            val callService = thirdProvider.get() as CallApplicationService
            val accountRegistry = fourthProvider.get() as AccountRegistry
            val logger = (dependency as Provider<*>).get() as Logger
            CallNotificationHandler(notificationManager, notificationService, callService, accountRegistry, logger)
        }
    }
}
