/*
 * Builds, from a JoinAppComponent's providers, the objects the application start needs:
 * repositories, session and passcode services, push registration, notification handling and the
 * call service, ending with the JoinApplicationDependencies behind appEventHandler. Each binding
 * is a Provider wrapped in DoubleCheck, so its first get() builds the object and every later get()
 * returns that same instance. Lambdas read other bindings only when they run, but providers handed
 * directly to a factory (such as userSessionService, or the ones passed to JoinApplicationFactory)
 * are read as the constructor runs, so each must be declared above its user. If it were not, the
 * property would still be null when passed. The companion's of() keeps one StartComponent per
 * component, so these singletons are shared by all callers of the same component.
 */
package jp.co.prirevia.join.application

import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment
import app.injection2.EmailVerificationInjector
import verification.EmailVerificationModule
import app.bootstrap.ForegroundStateListener
import app.bootstrap.StringResourceProvider
import app.cases.usecase.CaseUpdateUseCase
import app.cases.usecase.CaseCreateUseCase
import app.cases.usecase.FetchCaseUseCase
import app.cases.usecase.FetchCasesUseCase
import app.chat.BlockChatUseCase
import app.chat.DeleteChatUseCase
import app.domain.provider.UserAuthHolder
import app.domain.provider.UserByPhoneFetcher
import app.domain.provider.UserCurrentFetcher
import app.domain.provider.UserTokenProvider
import app.invitation.ResendInvitation
import app.invitation.SendInvitation
import app.usecase.factory.GroupDetailUseCase
import contact.data.ContactSource
import jp.co.prirevia.join.data.repository.chat.ChatRepositoryImpl
import jp.co.prirevia.join.data.repository.invitation.InvitationRepositoryImpl
import jp.co.prirevia.join.database.data.chat.ChatLocalDataSourceImpl
import jp.co.prirevia.join.database.data.invitation.InvitationLocalDataSourceImpl
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.domain.usecase.contact.UpdateContactUseCase
import jp.co.prirevia.join.domain.usecase.group.DeleteGroupUseCase
import jp.co.prirevia.join.domain.usecase.group.FetchGroupUseCase
import jp.co.prirevia.join.domain.usecase.group.RefreshAlreadyAcceptedInvitationUseCase
import jp.co.prirevia.join.infrastructure.persistence.call.CallLocalDataSourceImpl
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import jp.co.prirevia.join.infrastructure.repository.chat.ChatMessageRepositoryImpl
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService
import animation.factory.CallPresentationModule
import app.di.factories.CallManagerFactory
import app.di.factories.CallUtilsFactory
import jp.co.prirevia.join.presentation.call.utils.ParticipantTrackManager
import jp.co.prirevia.join.receivers.notifications.NotificationReceiver
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import jp.co.prirevia.join.receivers.notifications.chat.ChatNotificationHandler
import jp.co.prirevia.join.receivers.notifications.contact.ContactNotificationHandler
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import jp.co.prirevia.join.receivers.notifications.user.UserNotificationHandler
import tracker.TrackerNotificationHandler
import app.domain.stamp.CreateStampUseCase
import app.domain.stamp.DeleteStampUseCase
import app.domain.stamp.SyncStampsUseCase
import app.domain.stamp.UpdateStampUseCase
import app.data.api.AppApi
import app.data.api.ProgressRepository
import app.injection2.JoinAppComponent
import app.di.login.LoginModule
import app.injection2.ActionReceiverMembersInjector
import app.injection2.CaseLocationTrackerMembersInjector
import app.injection2.LoginFragmentInjector
import app.injection2.GroupPickerMembersInjector
import app.injection2.NotificationSettingsInjector
import app.injection2.RegionContextMembersInjector
import app.injection2.PasswordResetFragmentInjector
import animation.factory.PasswordResetModule
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment
import animation.factory.EnterpriseLoginModule
import enterprise.login.EnterpriseLoginFragment
import jp.co.prirevia.join.presentation.group.picker.GroupPickerDialogFragment
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment
import jp.co.prirevia.join.receivers.ActionReceiver
import jp.co.prirevia.join.service.evmeria.CaseLocationTrackerService
import app.notification2.NotificationSoundStore as SoundInstaller
import app.notification2.NotificationRegistrationFactory
import app.notifications.NotificationReceiverFactory
import app.usecase.factory.NotificationHandlerSwitchFactory
import app.di.factories.NotificationServiceFactory
import notification.NotificationApplicationServiceFactory
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandlerFactory
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandlerFactory
import app.resource.RawResourceUriProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import java.util.WeakHashMap
import javax.inject.Provider
import device.DeviceRepository
import eventbus.EventBusAdapter
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.util.notification.JoinNotificationManager
import device2.DeviceRepositoryHolder
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.data.repository.evmeria.CaseRepositoryImpl
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinCaseDao
import jp.co.prirevia.join.database.data.blocked_user.BlockedUserLocalDataSourceImpl
import jp.co.prirevia.join.database.data.evmeria.CaseLocalDataSourceImpl
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import jp.co.prirevia.join.infrastructure.repository.user.UserRepositoryImpl
import app.di.repository2.UserRepositoryProvider
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager
import jp.co.prirevia.join.network.data.device.DeviceRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import jp.co.prirevia.join.infrastructure.service.stamps.StampInstaller
import tenant.ClearTenantsUseCase

/**
 * The application start's part of the component: the bindings that JoinApplication's
 * dependencies (JoinApplicationDependencies, through JoinApplicationFactory), its activity
 * lifecycle callbacks take, built from the application component's providers (WorkManager's
 * worker factory is the component's mediaWorkerFactory). Singletons are held once per component (DoubleCheck).
 */
class StartComponent(val component: JoinAppComponent) {
    /** The passcode lock (read by the screens' injectors as sessionState). */
    val sessionState: Provider<PasscodeLockMonitor> = DoubleCheck.provider(Provider {
        // Only one monitor exists per StartComponent. externalInteractionManager,
        // userSessionService and lifecycleCallbacks get it through sessionState.get(), and
        // appEventHandler gets this provider itself, so all of them see the same passcode lock
        // state.
        PasscodeLockMonitor(component.screenLockProvider.get(), component.settingsStore.get())
    })

    /** Tells the passcode lock about external activities (read by the screens' injectors as externalInteractionManagerProvider). */
    val externalInteractionManager: Provider<ForegroundStateListener> = DoubleCheck.provider(Provider {
        // Calling sessionState.get() here means the first get() of this listener also builds the
        // passcode monitor if nothing has built it yet.
        ForegroundStateListener(component.packageManager.get(), sessionState.get())
    })

    /**
     * There is one installer per component, shared by userSessionService and
     * databasePasswordMigrator through stampInstaller.get().
     */
    val stampInstaller: Provider<StampInstaller> = DoubleCheck.provider(Provider {
        // The stamp source is fetched once and that single reference goes to all four stamp use
        // cases, rather than each use case calling get() on the component's provider.
        val stamps = component.stampLocalSource.get()
        StampInstaller(
            component.cacheFileManager.get(), component.context.get(), DeleteStampUseCase(stamps),
            UpdateStampUseCase(stamps), SyncStampsUseCase(stamps), CreateStampUseCase(stamps),
            component.logger.get()
        )
    })

    /**
     * The first get() also builds stampInstaller and sessionState. userRepository receives this
     * provider itself, and lifecycleCallbacks calls get() on it, so both work with the same
     * session service.
     */
    val userSessionService: Provider<UserSessionApplicationService> = DoubleCheck.provider(Provider {
        // A StringResourceProvider is made from the context at this point. Because the service is
        // a DoubleCheck singleton, that happens once per component.
        UserSessionApplicationService(
            component.accountRegistry.get(), component.userSessionEnforcer.get(),
            StringResourceProvider(component.context.get()), component.databaseManager.get(), stampInstaller.get(),
            sessionState.get()
        )
    })

    /** The users: the ones stored on the device, fetched from the back end when missing (built by UserRepositoryProvider). */
    @Suppress("UNCHECKED_CAST")
    val userRepository: Provider<UserRepositoryImpl> = DoubleCheck.provider(UserRepositoryProvider(
        Provider { component.context.get().getString(R.string.join_deleted_user) }, component.privateApiClient,
        component.userRemoteDataSource, Provider { UserLocalDataSourceImpl() }, Provider { BlockedUserLocalDataSourceImpl() },
        userSessionService
    ) as Provider<UserRepositoryImpl>)

    /** The EvmeRia cases: stored on the device (Room), fetched and updated on the back end. */
    val caseRepository: Provider<AppApi> = DoubleCheck.provider(Provider {
        // The repository is exposed as AppApi. Its Room-backed local source is created here on
        // Dispatchers.Default, with DatabaseHolder and JoinCaseDao, only when this provider is
        // first read. lifecycleCallbacks (CaseUpdateUseCase) and the notification handlers
        // (FetchCasesUseCase and the EvmeRia use cases) all share this one instance, and
        // userRepository is built first if it has not been.
        CaseRepositoryImpl(
            CaseLocalDataSourceImpl(Dispatchers.Default, DatabaseHolder, JoinCaseDao), component.caseRemoteDataSource.get(),
            component.groupRepository.get(), userRepository.get()
        )
    })

    /**
     * The device's registration for push notifications (its Firebase instance id and token, sent to
     * the back end). The default FirebaseApp is the one Firebase's start made; where none was made,
     * it is made here from the app's google-services values.
     */
    @Suppress("UNCHECKED_CAST")
    val pushNotificationRegistrationManager: Provider<PushNotificationRegistrationManager> = DoubleCheck.provider(NotificationRegistrationFactory(
        Provider { DeviceRepositoryHolder(DeviceRepository(DeviceRemoteDataSourceImpl(component.privateApiClient.get()))) },
        Provider {
            // The context is read at the moment the instance-id provider is asked, not when
            // StartComponent is made.
            val context = component.context.get()
            // The app used is whichever one FirebaseApp.getApps lists first. When the list is
            // empty, initializeApp creates one, and the !! turns a null result into a
            // NullPointerException thrown from this provider's get().
            FirebaseInstanceId.getInstance(FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)!!)
        },
        component.accountRegistry, component.logger
    ) as Provider<PushNotificationRegistrationManager>)

    /** Logs out from the screen in front when the session ends; asks for the passcode on resume. */
    val lifecycleCallbacks: Provider<JoinApplicationActivityLifecycleCallbacks> = DoubleCheck.provider(Provider {
        // The first get() builds sessionState, userSessionService, caseRepository and
        // userRepository if they are still unbuilt. ClearTenantsUseCase and CaseUpdateUseCase are
        // made fresh here, but only once, because the callbacks object itself is a singleton.
        JoinApplicationActivityLifecycleCallbacks(
            component.applicationStateMonitor.get(), sessionState.get(), component.userSessionEnforcer.get(),
            userSessionService.get(), component.accountServices.get(), component.settingsStore.get(),
            ClearTenantsUseCase(component.tenantRepository.get()), CaseUpdateUseCase(caseRepository.get()),
            component.logger.get()
        )
    })

    /**
     * This is the only binding that takes both pushNotificationRegistrationManager and
     * stampInstaller, and both reach it as the shared singletons the other bindings use.
     */
    val databasePasswordMigrator: Provider<DatabasePasswordMigrator> = DoubleCheck.provider(Provider {
        // The migrator gets the component's settings store, account registry, database manager,
        // background task runner and session manager through their providers' get(), called once
        // when it is built.
        DatabasePasswordMigrator(
            component.settingsStore.get(), component.accountRegistry.get(), component.applicationInformation.get(),
            component.databaseManager.get(), component.backgroundTaskRunner.get(), component.context.get(), component.sessionManager.get(),
            pushNotificationRegistrationManager.get(), stampInstaller.get(), component.logger.get()
        )
    })

    /**
     * The notification sounds and settings (the sound chosen on the back end, the bundled sounds
     * installed as system sounds); results go out on the app's event bus.
     */
    @Suppress("UNCHECKED_CAST")
    val notificationApplicationService: Provider<NotificationApplicationService> = DoubleCheck.provider(NotificationApplicationServiceFactory(
        component.settingsStore,
        NotificationServiceFactory(
            component.applicationModule, component.privateApiClient, Provider { JoinNotificationManager.instance },
            Provider { SoundInstaller(component.context.get(), RawResourceUriProvider(component.context.get())) },
            Provider { RawResourceUriProvider(component.context.get()) }
        ) as Provider<app.notification.sound.NotificationSoundStore>,
        Provider { EventBusAdapter(component.eventBusHolder.get()) }
    ) as Provider<NotificationApplicationService>)

    /** The chats: stored on the device, fetched from the back end. */
    val chatRepository: Provider<ChatRepositoryImpl> = DoubleCheck.provider(Provider {
        // The local chat source and the message repository are created here, once per component
        // because of DoubleCheck. userRepository is the same instance that the notification use
        // cases and the call repositories use.
        ChatRepositoryImpl(ChatLocalDataSourceImpl(), component.chatRemoteDataSource.get(), userRepository.get(), ChatMessageRepositoryImpl())
    })

    /** The group invitations: stored on the device, fetched and answered on the back end. */
    val invitationRepository: Provider<ProgressRepository> = DoubleCheck.provider(Provider {
        // The repository is typed as ProgressRepository. In the group notification handler,
        // SendInvitation, ResendInvitation, FetchGroupUseCase and
        // RefreshAlreadyAcceptedInvitationUseCase all read this one instance through
        // invitationRepository.get().
        InvitationRepositoryImpl(component.privateApiClient.get(), InvitationLocalDataSourceImpl())
    })

    /** The call's state on the back end and the call history, over the calls stored on the device (one each, the screens share them). */
    val callRepository: Provider<CallRepository> = DoubleCheck.provider(Provider {
        // UserTokenProvider and GroupDetailUseCase are built inline, and this repository gets its
        // own CallLocalDataSourceImpl instance.
        CallRepository(component.privateApiClient.get(), CallLocalDataSourceImpl(), UserTokenProvider(userRepository.get()), GroupDetailUseCase(component.groupRepository.get()))
    })
    /**
     * This repository makes a separate CallLocalDataSourceImpl and GroupDetailUseCase, so it does
     * not share those instances with callRepository, only the userRepository and groupRepository
     * singletons behind them.
     */
    val callHistoryRepository: Provider<CallHistoryRepository> = DoubleCheck.provider(Provider {
        CallHistoryRepository(component.privateApiClient.get(), userRepository.get(), CallLocalDataSourceImpl(), GroupDetailUseCase(component.groupRepository.get()))
    })

    /** The calls: the video room (Twilio), the call's state on the back end and the call history. */
    val callApplicationService: Provider<CallApplicationService> = DoubleCheck.provider(Provider {
        // One module instance is handed to both CallManagerFactory and CallUtilsFactory, so the
        // manager and its utilities are built from the same module.
        val module = CallPresentationModule()
        // The CallManagerFactory's get() is called right away, so the call manager is created
        // together with the service, on the first read of callApplicationService.
        CallApplicationService(
            CallManagerFactory(module, component.context, CallUtilsFactory(module, component.context), Provider { ParticipantTrackManager() }).get(),
            callRepository.get(), callHistoryRepository.get(),
            component.logger.get()
        )
    })

    /**
     * Hands each push notification to its handler: messages, calls, location tracking, groups,
     * users, chats, contacts and EvmeRia cases.
     */
    @Suppress("UNCHECKED_CAST")
    val notificationReceiver: Provider<NotificationReceiver> = DoubleCheck.provider(NotificationReceiverFactory(
        component.logger,
        MessageNotificationHandlerFactory(
            component.logger, component.backgroundTaskRunner, Provider { JoinNotificationManager.instance }, notificationApplicationService,
            Provider { BlockChatUseCase(chatRepository.get()) },
            Provider { GetChatUseCase(chatRepository.get(), UserTokenProvider(userRepository.get())) },
            Provider { UserByPhoneFetcher(userRepository.get()) }
        ) as Provider<MessageNotificationHandler>,
        NotificationServiceFactory(
            Provider { JoinNotificationManager.instance }, notificationApplicationService, callApplicationService,
            component.accountRegistry, component.logger
        ) as Provider<CallNotificationHandler>,
        Provider { TrackerNotificationHandler(JoinNotificationManager.instance, notificationApplicationService.get()) },
        GroupActionNotificationHandlerFactory(
            Provider { JoinNotificationManager.instance }, notificationApplicationService,
            Provider { SendInvitation(invitationRepository.get()) }, Provider { ResendInvitation(invitationRepository.get()) },
            Provider { DeleteGroupUseCase(component.groupRepository.get()) },
            Provider { FetchGroupUseCase(component.groupRepository.get(), invitationRepository.get()) },
            Provider { RefreshAlreadyAcceptedInvitationUseCase(invitationRepository.get(), component.groupRepository.get()) },
            Provider { BlockChatUseCase(chatRepository.get()) }, Provider { DeleteChatUseCase(chatRepository.get()) },
            Provider { FetchCasesUseCase(caseRepository.get()) }, component.logger
        ) as Provider<GroupActionNotificationHandler>,
        NotificationHandlerSwitchFactory(Provider { UserAuthHolder(userRepository.get()) }, 2) as Provider<UserNotificationHandler>,
        Provider { ChatNotificationHandler(BlockChatUseCase(chatRepository.get()), DeleteChatUseCase(chatRepository.get())) },
        Provider {
            // The handler lambdas passed to NotificationReceiverFactory are plain Providers, not
            // DoubleCheck, so every get() on one of them builds a new handler with new use cases.
            // Only the repositories they read are shared singletons.
            ContactNotificationHandler(
                UpdateContactUseCase(component.contactRepository.get(), userRepository.get()), ContactSource(component.contactRepository.get())
            )
        },
        Provider {
            // The case repository is read once here, and that reference is given to both
            // CaseCreateUseCase and FetchCaseUseCase.
            val cases = caseRepository.get()
            // UserCurrentFetcher is built over userRepository, the same singleton the chat and
            // call bindings use.
            EvmeRiaNotificationHandler(CaseCreateUseCase(cases), FetchCaseUseCase(cases), UserCurrentFetcher(userRepository.get()))
        }
    ) as Provider<NotificationReceiver>)

    /** The settings sync (JoinDataSyncService), run when the network comes back. */
    val dataSyncService: Provider<JoinDataSyncService> = DoubleCheck.provider(Provider {
        // The sync service shares the notificationApplicationService singleton with the message,
        // call, tracker and group notification handlers.
        JoinDataSyncService(
            component.notificationRepository.get(), notificationApplicationService.get(),
            component.settingsStore.get(), component.logger.get()
        )
    })

    /** What JoinApplication sets going (read by the injectors as appEventHandler). */
    val appEventHandler: Provider<JoinApplicationDependencies> = DoubleCheck.provider(
        JoinApplicationFactory(
            component.application, component.context, component.applicationStateMonitor, component.localBroadcaster,
            sessionState, lifecycleCallbacks, component.xmppStateListener, component.databaseManager, component.sharedInstance,
            component.accountInfoUpdater, databasePasswordMigrator, component.applicationUpdateManager,
            component.userSessionEnforcer, dataSyncService, externalInteractionManager, component.eventBusHolder,
            component.analyticsTracker, notificationReceiver
        ) as Provider<JoinApplicationDependencies>
    )

    /**
     * This companion holds the cache behind of(), so code that only has a JoinAppComponent can
     * reach that component's StartComponent and its singletons.
     */
    companion object {
        // WeakHashMap holds its keys by weak reference and has no locking of its own, which is why
        // every access goes through the synchronized block in of().
        private val components = WeakHashMap<JoinAppComponent, StartComponent>()

        /** The start's part of the given component, made on first use. */
        @JvmStatic
        fun of(component: JoinAppComponent): StartComponent = synchronized(components) {
            // getOrPut runs inside the lock, so two threads asking for the same component get one
            // StartComponent. For example, calling of(c) twice returns the same object, and
            // therefore the same userRepository and the other DoubleCheck singletons, while a
            // different component gets a separate set.
            components.getOrPut(component) { StartComponent(component) }
        }
    }
}
