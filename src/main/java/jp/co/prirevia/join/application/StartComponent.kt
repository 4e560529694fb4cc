package jp.co.prirevia.join.application

import app.bootstrap.ForegroundStateListener
import app.bootstrap.StringResourceProvider
import app.cases.usecase.CaseUpdateUseCase
import app.domain.stamp.CreateStampUseCase
import app.domain.stamp.DeleteStampUseCase
import app.domain.stamp.SyncStampsUseCase
import app.domain.stamp.UpdateStampUseCase
import app.injection2.JoinAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import java.util.WeakHashMap
import javax.inject.Provider
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.infrastructure.service.stamps.StampInstaller
import tenant.TenantRepositoryHolder

/**
 * The application start's part of the component: the bindings that JoinApplication's
 * dependencies (JoinApplicationDependencies, through JoinApplicationFactory), its activity
 * lifecycle callbacks take, built from the application component's providers (WorkManager's
 * worker factory is the component's dicomHelper). Singletons are held once per component (DoubleCheck).
 */
class StartComponent(val component: JoinAppComponent) {
    /** The passcode lock (read by the screens' injectors as sessionState). */
    val sessionState: Provider<PasscodeLockMonitor> = DoubleCheck.provider(Provider {
        PasscodeLockMonitor(component.screenLockProvider.get(), component.settingsStore.get())
    })

    /** Tells the passcode lock about external activities (read by the screens' injectors as userSettings). */
    val userSettings: Provider<ForegroundStateListener> = DoubleCheck.provider(Provider {
        ForegroundStateListener(component.packageManager.get(), sessionState.get())
    })

    val stampInstaller: Provider<StampInstaller> = DoubleCheck.provider(Provider {
        val stamps = component.stampLocalSource.get()
        StampInstaller(
            component.cacheFileManager.get(), component.context.get(), DeleteStampUseCase(stamps),
            UpdateStampUseCase(stamps), SyncStampsUseCase(stamps), CreateStampUseCase(stamps),
            component.logger.get()
        )
    })

    val userSessionService: Provider<UserSessionApplicationService> = DoubleCheck.provider(Provider {
        UserSessionApplicationService(
            component.accountRegistry.get(), component.userSessionEnforcer.get(),
            StringResourceProvider(component.context.get()), component.databaseManager.get(), stampInstaller.get(),
            sessionState.get()
        )
    })


    /** Logs out from the screen in front when the session ends; asks for the passcode on resume. */
    val lifecycleCallbacks: Provider<JoinApplicationActivityLifecycleCallbacks> = DoubleCheck.provider(Provider {
        JoinApplicationActivityLifecycleCallbacks(
            component.applicationStateMonitor.get(), sessionState.get(), component.userSessionEnforcer.get(),
            userSessionService.get(), component.accountServices.get(), component.settingsStore.get(),
            TenantRepositoryHolder(component.tenantRepository.get()), CaseUpdateUseCase(component.caseRepository.get()),
            component.logger.get()
        )
    })

    val databasePasswordMigrator: Provider<DatabasePasswordMigrator> = DoubleCheck.provider(Provider {
        DatabasePasswordMigrator(
            component.settingsStore.get(), component.accountRegistry.get(), component.applicationInformation.get(),
            component.databaseManager.get(), component.backgroundTaskRunner.get(), component.context.get(), component.sessionManager.get(),
            component.pushNotificationRegistrationManager.get(), stampInstaller.get(), component.logger.get()
        )
    })

    /** The settings sync (JoinDataSyncService), run when the network comes back. */
    val dataSyncService: Provider<JoinDataSyncService> = DoubleCheck.provider(Provider {
        JoinDataSyncService(
            component.notificationRepository.get(), component.notificationApplicationService.get(),
            component.settingsStore.get(), component.logger.get()
        )
    })

    /** What JoinApplication sets going (read by the injectors as appEventHandler). */
    val appEventHandler: Provider<JoinApplicationDependencies> = DoubleCheck.provider(
        JoinApplicationFactory(
            component.application, component.context, component.applicationStateMonitor, component.localBroadcaster,
            sessionState, lifecycleCallbacks, component.xmppStateListener, component.databaseManager, component.sharedInstance,
            component.accountInfoUpdater, databasePasswordMigrator, component.applicationUpdateManager,
            component.userSessionEnforcer, dataSyncService, userSettings, component.eventBusHolder,
            component.analyticsTracker, component.notificationReceiver
        ) as Provider<JoinApplicationDependencies>
    )

    /**
     * The injectors of the app's Android components, by class: each part adds its screens,
     * services and receivers as they come into the build.
     */
    val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf()

    fun dispatchingInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, mapOf())

    companion object {
        private val components = WeakHashMap<JoinAppComponent, StartComponent>()

        /** The start's part of the given component, made on first use. */
        @JvmStatic
        fun of(component: JoinAppComponent): StartComponent = synchronized(components) {
            components.getOrPut(component) { StartComponent(component) }
        }
    }
}

/**
 * Injects the application: its dispatching injector, what it sets going at its start and the
 * WorkManager worker factory.
 */
fun JoinAppComponent.inject(application: JoinApplication) {
    val start = StartComponent.of(this)
    application.dispatchingInjector = start.dispatchingInjector()
    application.appInitializer = start.appEventHandler.get()
    application.mediaUploadWorkerFactory = dicomHelper.get()
}
