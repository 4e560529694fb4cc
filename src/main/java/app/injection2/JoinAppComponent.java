package app.injection2;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

import app.settings2.AppContextHolder;
import app.stamp.StampRepository;
import app.settings2.SettingsPreferences;
import app.settings2.SettingsStore;
import app.settings2.SettingsStoreFactory;
import app.shared.SharedInstance;
import app.task2.BackgroundTaskRunner;
import app.util3.EventBusHolder;
import app.util3.LocalBroadcaster;
import app.util3.NetworkMonitor;
import api.upload.JoinApiClientFactory;
import api.upload.JoinRestPrivateApiClientFactory;
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient;
import jp.co.prirevia.join.infrastructure.service.authentication.RestAuthenticationService;
import jp.co.prirevia.join.infrastructure.service.region.JoinApiRegionService;
import jp.co.prirevia.join.network.data.contact.ContactRemoteDataSourceImpl;
import jp.co.prirevia.join.network.data.tenant.TenantRemoteDataSourceImpl;
import jp.co.prirevia.join.network.data.dicom.DicomRemoteDataSourceImpl;
import jp.co.prirevia.join.data.repository.dicom.DicomRepositoryImpl;
import app.infrastructure.api.ApiService;
import app.data.api.ImageCache;
import jp.co.prirevia.join.network.data.user.UserRemoteDataSourceImpl;
import jp.co.prirevia.join.network.data.terms.TermsOfUseRemoteDataSourceImpl;
import jp.co.prirevia.join.network.data.eeg.EegRemoteDataSourceImpl;
import app.eeg.LiveViewRemoteFactory;
import jp.co.prirevia.join.network.data.chat.ChatRemoteDataSourceImpl;
import app.eeg.RemoteDataSourceFactory;
import app.region2.RegionService;
import session.SessionApi;
import account.update.ApplicationUpdateManagerFactory;
import account.AccountRegistry;
import app.analytics.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import account.AccountRegistryFactory;
import account.update.AccountInfoUpdater;
import account.update.AccountInfoUpdaterFactory;
import android.os.Handler;
import android.os.Looper;
import emergency.UseCaseFactory;
import app.settings2.XmppPreferences;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.application.AppInfo;
import jp.co.prirevia.join.database.dao.JoinStampBundleDao;
import jp.co.prirevia.join.database.dao.JoinStampDao;
import jp.co.prirevia.join.database.data.stamp.StampLocalDataSourceImpl;
import jp.co.prirevia.join.application.ApplicationStateMonitor;
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.settings.RestSettingsService;
import repository.NotificationRepository;
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer;
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient;
import logging.Logger;
import modules.ApplicationModule;
import app.errorprocessing.ErrorProcessor;
import app.messages.sync.XmppServiceConnector;
import app.xmpp.bridge.XmppAccountBridge;
import app.xmpp2.XmppServiceConnectorFactory;
import core.AppComponents;
import jp.co.prirevia.join.application.XmppStateListener;
import jp.co.prirevia.util.notification.JoinNotificationManager;
import jp.co.prirevia.xmpp.SmackXmppProvider;
import xmpp.XmppAccountProvider;
import app.bootstrap.StringResourceProvider;
import app.data.api.SessionProvider;
import app.enterprise.EnterpriseAuthRepository;
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService;
import jp.co.prirevia.join.infrastructure.service.enterprise.EnterpriseRemoteDataSourceImpl;

/**
 * The application's component, built by di.DaggerAppComponent. It holds one provider per binding
 * that the subcomponents and injectors of this package read (appComponent.X / component.X);
 * singletons are wrapped in DoubleCheck. Where the injectors read one binding under two names,
 * both fields hold the same provider.
 *
 * One block per area of the program: each adds, in its own block, the bindings its classes and injectors
 * read, and creates them in the same block of the constructor (a block may use those of the
 * blocks above it). The last block, the application's start, joins them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class JoinAppComponent {
    public final ApplicationModule applicationModule;

    // ---- shared by the screens ----
    public Provider<Logger> logger;
    public Provider<Logger> loggerProvider;

    // ---- the start ----
    public Provider<Application> application;
    public Provider<Application> applicationProvider;
    public Provider<Context> context;
    public Provider<Context> contextProvider;
    public Provider<PackageManager> packageManager;
    public Provider<AccountManager> accountManager;
    public Provider<String> accountType;
    public Provider<FirebaseAnalytics> firebaseAnalytics;
    public Provider<LifecycleOwner> processLifecycleOwner;
    public Provider<String> joinServer;
    public Provider<String> appConfigurationLanguage;
    public Provider<AppInfo> applicationInformation;
    public Provider<AppInfo> applicationInformationProvider;
    public Provider<AppContextHolder> appContextHolder;
    public Provider<SettingsPreferences> settingsPreferences;
    public Provider<XmppPreferences> xmppPreferences;
    public Provider<SettingsStore> settingsStore;
    public Provider<SettingsStore> settingsStoreProvider;
    public Provider<ApplicationStateMonitor> applicationStateMonitor;
    public Provider<LocalBroadcaster> localBroadcaster;
    public Provider<EventBusHolder> eventBusHolder;
    public Provider<SharedInstance> sharedInstance;
    public Provider<BackgroundTaskRunner> backgroundTaskRunner;

    // ---- data ----
    public Provider<StampRepository> stampLocalSource;
    public Provider<app.domain.tenant.TenantRepository> tenantLocalDataSource;
    public Provider<app.sync2.CaseSyncService> contactLocalDataSource;
    public Provider<app.injection.module.MessageRepository> groupLocalDataSource;

    // ---- network ----
    public Provider<NetworkMonitor> networkMonitor;
    public Provider<NetworkMonitor> networkMonitorProvider;
    public Provider<JoinApiClient> joinApiClient;
    public Provider<JoinRestPublicApiClient> publicApiClient;
    public Provider<JoinRestPrivateApiClient> privateApiClient;
    public Provider<SessionApi> sessionApi;
    public Provider<RegionService> regionService;
    public Provider<app.repository.TenantRepository> tenantRemoteDataSource;
    public Provider<item.ItemRepository> contactRemoteDataSource;
    public Provider<app.network.CaseRemoteSource> userRemoteDataSource;
    public Provider<app.data.remote.CaseRemoteApi> termsOfUseRemoteDataSource;
    public Provider<remote.CaseRemoteApi> eegRemoteDataSource;
    public Provider<api.IdentifierLookup> liveViewRemoteDataSource;
    public Provider<participants.ParticipantRepository> chatRemoteDataSource;
    public Provider<app.cases.repository.CaseRepository> groupRemoteDataSource;
    public Provider<api.client.ApiClient> caseRemoteDataSource;
    public Provider<app.remote.LocationApi> directoryRemoteDataSource;
    public Provider<app.evmeria.EvmeRiaRepository> streamRemoteDataSource;

    // ---- the repositories (local and remote sources joined) ----
    public Provider<jp.co.prirevia.join.data.repository.tenant.TenantRepositoryImpl> tenantRepositoryProvider;
    public Provider<app.data.api.TenantRepository> tenantRepository;
    public Provider<app.data.api.NoticeRepository> contactRepository;
    public Provider<app.data.api.NoticeRepository> contactRepositoryProvider;
    public Provider<app.data.api.FileApi> groupRepository;
    public Provider<app.data.api.FileApi> groupRepositoryProvider;
    // the users, chats and cases, built with the start's bindings (StartComponent)
    public Provider<jp.co.prirevia.join.infrastructure.repository.user.UserRepositoryImpl> userRepository;
    public Provider<jp.co.prirevia.join.infrastructure.repository.user.UserRepositoryImpl> userRepositoryProvider;
    public Provider<jp.co.prirevia.join.data.repository.chat.ChatRepositoryImpl> chatRepository;
    public Provider<app.data.api.AppApi> caseRepository;
    public Provider<app.data.api.AppApi> caseRepositoryProvider;
    public Provider<app.data.api.ProgressRepository> invitationRepository;
    public Provider<app.data.api.ProgressRepository> invitationRepositoryProvider;
    public Provider<jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository> callRepository;
    public Provider<jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository> callHistoryRepository;
    public Provider<jp.co.prirevia.join.data.repository.terms.TermsOfUseRepositoryImpl> termsOfUseRepository;
    public Provider<jp.co.prirevia.join.data.repository.terms.TermsOfUseRepositoryImpl> termsOfUseRepositoryProvider;

    // ---- XMPP ----
    public Provider<SmackXmppProvider> xmppProvider;
    public Provider<ErrorProcessor> errorProcessor;
    public Provider<app.xmpp2.XmppServiceConnector> xmppServiceConnector;
    public Provider<XmppStateListener> xmppStateListener;
    public Provider<XmppAccountBridge> xmppAccountBridge;
    public Provider<XmppAccountProvider> xmppAccountProvider;

    // ---- account ----
    public Provider<AccountRegistry> accountRegistry;
    public Provider<AuthenticationApplicationService> authenticationApplicationService;
    public Provider<AuthenticationApplicationService> authenticationApplicationServiceProvider;
    public Provider<AuthenticationApplicationService> authenticationService;
    public Provider<SessionProvider> enterpriseRepository;

    // ---- chat ----
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<app.di.MediaServiceHolder> mediaServiceHolder;
    public Provider<app.cache.CacheFileManager> cacheFileManager;
    public Provider<chat.media.MediaWorkerFactory> mediaWorkerFactory;

    // ---- people ----

    // ---- calls ----

    // ---- cases ----

    // ---- media ----

    // ---- viewers ----
    // the DICOM browser's repository (ImageCache) over its REST remote source (ApiService)
    public Provider<ApiService> dicomRemoteDataSource;
    public Provider<ImageCache> dicomRepository;

    // ---- background ----

    // ---- what the screens' injectors read (bindings of the start taken from StartComponent) ----
    public Provider<app.messages.ErrorPresenter> errorPresenter;
    public Provider<jp.co.prirevia.join.application.service.notification.NotificationApplicationService> notificationService;
    public Provider<app.location.LocationTracker> locationSource;
    public Provider<core.callback.ResultHandler> notificationSender;
    public Provider<app.messages.PresentationComponentFactory> presentationComponentFactory;

    // ---- the application's start ----
    // What JoinApplication sets going (JoinApplicationDependencies, through JoinApplicationFactory);
    // AppComponentInjector.inject hands it and mediaWorkerFactory to the application.
    public Provider<jp.co.prirevia.join.application.JoinApplicationDependencies> appEventHandler;
    public Provider<ApplicationUpdateManager> applicationUpdateManager;
    public Provider<ApplicationUpdateManager> applicationUpdateManagerProvider;
    public Provider<NotificationRepository> notificationRepository;
    public Provider<UserSessionEnforcer> userSessionEnforcer;
    public Provider<UserSessionEnforcer> userSessionEnforcerProvider;
    public Provider<UseCaseFactory> useCaseFactory;
    public Provider<AccountInfoUpdater> accountInfoUpdater;
    public Provider<signup.api.SessionManager> sessionManager;
    public Provider<account.services.AccountServices> accountServices;
    public Provider<account.update.ScreenLockProvider> screenLockProvider;
    public Provider<database.manager.DatabaseManager> databaseManager;

    // ---- the case list ----
    public Provider<app.messages.ActionFactory> actionFactory;
    public Provider<app.injection.EmgCaseQuery> emgCaseQuery;
    public Provider<app.usecase.factory.GroupDetailUseCase> groupDetailUseCase;
    public Provider<app.dataloader.LoaderDependencies> loaderDependencies;
    public Provider<StringResourceProvider> stringResourceProvider;
    // ---- the sign-in and the passcode lock ----
    public Provider<account.update.TelephonyInfoProvider> countryResolver;
    public Provider<app.region.RegionHolder> regionHolder;
    public Provider<java.util.Locale> localeSettings;
    public Provider<app.bootstrap.DisplayInfoProvider> displayInfoProvider;
    public Provider<jp.co.prirevia.join.application.PasscodeLockMonitor> sessionState;
    public Provider<jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService> userSessionService;
    public Provider<app.location.LocationTracker> caseLocationTrackerProvider;
    public Provider<app.bootstrap.ForegroundStateListener> externalInteractionManagerProvider;
    public Provider<jp.co.prirevia.join.application.service.message.MessageApplicationService> messageService;
    // ---- the share and group creation screens ----
    public Provider<com.google.i18n.phonenumbers.PhoneNumberUtil> phoneNumberUtil;
    public Provider<app.domain.provider.UserByPhoneFetcher> userByPhoneFetcher;
    // ---- the chats list ----
    public Provider<app.domain.provider.UserTokenProvider> userTokenProvider;
    // ---- home ----
    public Provider<app.domain.provider.UserLastSeenFetcher> userLastSeenFetcher;
    public Provider<device2.DeviceRepositoryHolder> deviceRepositoryHolder;
    public Provider<jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase> getChatUseCase;
    public Provider<app.cases.usecase.FetchCaseUseCase> fetchCaseUseCase;
    public Provider<jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager> pushRegistrationManager;
    public Provider<JoinNotificationManager> notificationPublisher;
    public Provider<app.persistence.EventBusHelper> eventBusHelper;
    public Provider<app.casemodule.CaseController> caseController;
    // ---- the ongoing-call service and the push messages ----
    // the calls' injectors (the ongoing-call service, push messages): the start's call service and
    // call notification handler (the notification receiver's), the notification channels
    public Provider<jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService> callApplicationServiceProvider;
    public Provider<jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler> callNotificationHandlerProvider;
    public Provider<JoinNotificationManager> joinNotificationManagerProvider;
    public Provider<jp.co.prirevia.join.application.service.notification.NotificationApplicationService> notificationApplicationServiceProvider;
    // ---- the EEG browser ----
    public Provider<app.data.api.StatusRepository> eegRepository;
    // ---- the chats tab ----
    // the message notification handler (the notification receiver's), which the chat screens watch
    public Provider<jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler> messageNotificationHandler;
    // ---- the e-mail change ----
    public Provider<jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService> userSessionApplicationServiceProvider;
    // ---- the cases tab ----
    public Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcher;
    // ---- the group links ----
    // the group links' web sites and video streams (REST), through their repositories
    public Provider<app.data.api.CatalogApi> siteRepository;
    public Provider<app.data.api.TagApi> streamRepository;
    // ---- the calls tab ----
    // ---- the call screen ----
    // the call screen's injector (CallSubcomponent) reads the call service under this name
    public Provider<jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService> callApplicationService;
    // the calls tab's injector reads the call notification handler under this name
    public Provider<jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler> callNotificationHandler;
    // ---- the media selector ----
    // the video transcode tasks' factory (the media selector's injector reads it)
    public Provider<app.service.UploadTaskFactory> uploadTaskFactoryProvider;
    // ---- the people tab ----
    // the people tab's injector reads the group action notification handler (the notification receiver's) and the
    // directories' repository under these names
    public Provider<jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler> groupActionNotificationHandlerProvider;
    public Provider<app.data.api.ListingApi> directoryRepositoryProvider;
    // ---- the chat room ----
    // the chat room's drafts (local database) and its read markers (XMPP)
    public Provider<app.data.api.ItemStore> draftMessageRepository;
    public Provider<chat.domain.ChatService> chatService;
    // ---- the profile ----
    public Provider<account.update.TelephonyClient> simCountryProvider;
    public Provider<tenant.ClearTenantsUseCase> clearTenantsUseCase;
    public Provider<app.cases.usecase.CaseUpdateUseCase> caseUseCase;

    public JoinAppComponent(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;

        // ---- shared by the screens ----
        this.logger = DoubleCheck.provider(Logger::new);
        this.loggerProvider = this.logger;

        // ---- the start ----
        this.application = applicationModule::provideApplication;
        this.applicationProvider = this.application;
        this.context = applicationModule::provideContext;
        this.contextProvider = this.context;
        this.packageManager = applicationModule::providePackageManager;
        this.accountManager = applicationModule::provideAccountManager;
        this.accountType = applicationModule::provideAccountType;
        this.firebaseAnalytics = DoubleCheck.provider(applicationModule::provideFirebaseAnalytics);
        this.processLifecycleOwner = applicationModule::provideProcessLifecycleOwner;
        this.joinServer = applicationModule::provideJoinServer;
        this.appConfigurationLanguage = applicationModule::provideAppConfigurationLanguage;
        this.applicationInformation = () -> new AppInfo(context.get(), packageManager.get());
        this.applicationInformationProvider = this.applicationInformation;
        this.appContextHolder = DoubleCheck.provider(() -> new AppContextHolder(context.get()));
        this.settingsPreferences = DoubleCheck.provider(() -> new SettingsPreferences(context.get()));
        this.xmppPreferences = DoubleCheck.provider((Provider) new RemoteDataSourceFactory(context, 1));
        this.settingsStore = DoubleCheck.provider((Provider) new SettingsStoreFactory(context, settingsPreferences, appContextHolder, xmppPreferences));
        this.stringResourceProvider = () -> new StringResourceProvider(context.get());
        this.settingsStoreProvider = this.settingsStore;
        this.applicationStateMonitor = DoubleCheck.provider(() -> new ApplicationStateMonitor(processLifecycleOwner.get()));
        // JoinApplication creates the broadcaster (getOrCreate) before it injects itself.
        this.localBroadcaster = LocalBroadcaster::getInstance;
        this.eventBusHolder = DoubleCheck.provider(EventBusHolder::new);
        // the process-wide hub, created on first use
        this.sharedInstance = () -> {
            synchronized (SharedInstance.class) {
                if (SharedInstance.instance == null) {
                    SharedInstance.instance = new SharedInstance();
                }
                return SharedInstance.instance;
            }
        };
        // Tasks run on the I/O threads and report on the main thread.
        this.backgroundTaskRunner = DoubleCheck.provider(() -> new BackgroundTaskRunner(Schedulers.io(),
                Schedulers.from(ContextCompat.getMainExecutor(context.get())), logger.get()));

        // ---- data ----
        // The stamps stored on the device (Room, through DatabaseHolder's open database).
        this.stampLocalSource = DoubleCheck.provider(() -> new StampLocalDataSourceImpl(JoinStampBundleDao.INSTANCE, JoinStampDao.INSTANCE));
        // the tenants and contacts stored on the device (Room, through DatabaseHolder's open database)
        this.tenantLocalDataSource = DoubleCheck.provider(() -> new jp.co.prirevia.join.database.data.tenant.TenantLocalDataSourceImpl(jp.co.prirevia.join.database.dao.JoinTenantDao.INSTANCE));
        this.contactLocalDataSource = DoubleCheck.provider(jp.co.prirevia.join.database.data.contact.ContactLocalDataSourceImpl::new);
        this.groupLocalDataSource = DoubleCheck.provider(() -> new jp.co.prirevia.join.database.data.group.GroupLocalDataSourceImpl(jp.co.prirevia.join.database.dao.JoinGroupDao.INSTANCE));

        // ---- network ----
        // The config server is the app's setting join_server_url; the REST API's URL comes from
        // its regions and is kept per account (join_rest_api_base_url).
        this.networkMonitor = DoubleCheck.provider(() -> new NetworkMonitor(context.get()));
        this.networkMonitorProvider = this.networkMonitor;
        this.joinApiClient = DoubleCheck.provider((Provider) new JoinApiClientFactory(appConfigurationLanguage, joinServer, networkMonitor));
        this.publicApiClient = DoubleCheck.provider(() -> new JoinRestPublicApiClient(networkMonitor.get()));
        this.privateApiClient = DoubleCheck.provider((Provider) new JoinRestPrivateApiClientFactory(appConfigurationLanguage, publicApiClient, joinApiClient, logger, networkMonitor));
        // sign-in, sign-up, confirmation and password reset on the region's REST API
        this.sessionApi = DoubleCheck.provider(() -> new RestAuthenticationService(publicApiClient.get()));
        this.regionService = DoubleCheck.provider(() -> new JoinApiRegionService(joinApiClient.get()));
        // the remote data sources the repositories call, on the REST API
        this.tenantRemoteDataSource = DoubleCheck.provider(() -> new TenantRemoteDataSourceImpl(privateApiClient.get()));
        this.contactRemoteDataSource = DoubleCheck.provider(() -> new ContactRemoteDataSourceImpl(privateApiClient.get()));
        this.userRemoteDataSource = DoubleCheck.provider(() -> new UserRemoteDataSourceImpl(privateApiClient.get()));
        this.termsOfUseRemoteDataSource = DoubleCheck.provider(() -> new TermsOfUseRemoteDataSourceImpl(privateApiClient.get(), publicApiClient.get()));
        this.eegRemoteDataSource = DoubleCheck.provider(() -> new EegRemoteDataSourceImpl(privateApiClient.get()));
        this.liveViewRemoteDataSource = DoubleCheck.provider((Provider) new LiveViewRemoteFactory(privateApiClient, 1));
        this.chatRemoteDataSource = DoubleCheck.provider(() -> new ChatRemoteDataSourceImpl(privateApiClient.get()));
        this.groupRemoteDataSource = DoubleCheck.provider((Provider) new RemoteDataSourceFactory(privateApiClient, 2));
        this.caseRemoteDataSource = DoubleCheck.provider(() -> new jp.co.prirevia.join.network.data.evmeria.CaseRemoteDataSourceImpl(privateApiClient.get()));
        this.directoryRemoteDataSource = DoubleCheck.provider(() -> new jp.co.prirevia.join.infrastructure.service.directory.DirectoryRemoteDataSourceImpl(privateApiClient.get()));
        this.streamRemoteDataSource = DoubleCheck.provider(() -> new jp.co.prirevia.join.infrastructure.service.stream.StreamRemoteDataSourceImpl(privateApiClient.get()));

        // ---- the repositories (local and remote sources joined) ----
        this.tenantRepositoryProvider = DoubleCheck.provider(() -> new jp.co.prirevia.join.data.repository.tenant.TenantRepositoryImpl(tenantLocalDataSource.get(), tenantRemoteDataSource.get()));
        this.tenantRepository = (Provider) this.tenantRepositoryProvider;
        this.contactRepository = DoubleCheck.provider(() -> new jp.co.prirevia.join.infrastructure.repository.contact.ContactRepositoryImpl(contactLocalDataSource.get(), contactRemoteDataSource.get()));
        this.contactRepositoryProvider = this.contactRepository;
        this.groupRepository = DoubleCheck.provider(() -> new jp.co.prirevia.join.data.repository.group.GroupRepositoryImpl(groupLocalDataSource.get(), groupRemoteDataSource.get()));
        this.groupRepositoryProvider = this.groupRepository;
        // The user repository takes the user session (the start's); read when first asked for.
        this.userRepository = () -> jp.co.prirevia.join.application.StartComponent.of(this).getUserRepository().get();
        this.userRepositoryProvider = this.userRepository;
        this.chatRepository = () -> jp.co.prirevia.join.application.StartComponent.of(this).getChatRepository().get();
        this.caseRepository = () -> jp.co.prirevia.join.application.StartComponent.of(this).getCaseRepository().get();
        this.caseRepositoryProvider = this.caseRepository;
        this.invitationRepository = () -> jp.co.prirevia.join.application.StartComponent.of(this).getInvitationRepository().get();
        this.invitationRepositoryProvider = this.invitationRepository;
        this.callRepository = () -> jp.co.prirevia.join.application.StartComponent.of(this).getCallRepository().get();
        this.callHistoryRepository = () -> jp.co.prirevia.join.application.StartComponent.of(this).getCallHistoryRepository().get();
        // the terms of use (the sign-up's), fetched and answered on the REST API
        this.termsOfUseRepository = DoubleCheck.provider(() -> new jp.co.prirevia.join.data.repository.terms.TermsOfUseRepositoryImpl(termsOfUseRemoteDataSource.get()));
        this.termsOfUseRepositoryProvider = this.termsOfUseRepository;

        // ---- XMPP ----
        this.xmppProvider = DoubleCheck.provider(() -> new SmackXmppProvider(logger.get(), backgroundTaskRunner.get()));
        this.errorProcessor = DoubleCheck.provider(ErrorProcessor::new);
        // the app's one connection to jp.co.prirevia.xmppservice.XmppService (bound in the foreground)
        this.xmppServiceConnector = DoubleCheck.provider((Provider) new XmppServiceConnectorFactory(context, backgroundTaskRunner, errorProcessor, logger));
        this.xmppStateListener = DoubleCheck.provider(() -> new XmppStateListener(xmppServiceConnector.get()));
        // the service's account bridge, shared process-wide as the service itself takes it
        this.xmppAccountBridge = () -> {
            synchronized (XmppServiceConnector.class) {
                if (XmppServiceConnector.instance == null) {
                    XmppServiceConnector.instance = new XmppServiceConnector();
                }
                return XmppServiceConnector.instance;
            }
        };
        this.xmppAccountProvider = DoubleCheck.provider(() -> new XmppAccountProvider(xmppAccountBridge.get()));
        // what XmppService takes when it is created
        AppComponents.instance = new AppComponents(backgroundTaskRunner.get(), xmppProvider.get(), logger.get());
        if (JoinNotificationManager.instance == null) {
            // the app's notification channels (calls, messages, invitations, clinical cases, general)
            JoinNotificationManager.instance = new jp.co.prirevia.join.application.NotificationManagerInitialiser(context.get(), logger.get()).buildNotificationManager();
        }

        // ---- account ----
        this.accountRegistry = DoubleCheck.provider((Provider) new AccountRegistryFactory(accountManager, accountType, logger));
        // the sign-in by email and password, and the organization (OAuth2) sign-in
        this.authenticationApplicationService = DoubleCheck.provider(() -> new AuthenticationApplicationService(sessionApi.get(), new StringResourceProvider(context.get())));
        this.authenticationApplicationServiceProvider = this.authenticationApplicationService;
        // the screens' injectors read the sign-in service under this name too
        this.authenticationService = this.authenticationApplicationService;
        this.enterpriseRepository = DoubleCheck.provider(() -> new EnterpriseAuthRepository(new EnterpriseRemoteDataSourceImpl(publicApiClient.get())));

        // ---- chat ----
        this.analyticsTracker = DoubleCheck.provider(() -> new AnalyticsTracker(firebaseAnalytics.get(), accountRegistry.get()));
        this.analyticsTrackerProvider = this.analyticsTracker;
        // Media uploads go through the REST client (MediaUploadWorker); MediaWorkerFactory makes the
        // app's workers (uploads, deletes of cached files) for WorkManager (JoinApplication's configuration).
        this.mediaServiceHolder = DoubleCheck.provider(() -> new app.di.MediaServiceHolder(privateApiClient.get()));
        this.cacheFileManager = DoubleCheck.provider((Provider) new app.cache.CacheFileManagerFactory(context, backgroundTaskRunner, app.cache.CacheConfig::new));
        this.appEventHandler = () -> jp.co.prirevia.join.application.StartComponent.of(this).getAppEventHandler().get();
        this.mediaWorkerFactory = DoubleCheck.provider(() -> new chat.media.MediaWorkerFactory(mediaServiceHolder.get(), cacheFileManager.get()));

        // ---- people ----

        // ---- calls ----

        // ---- cases ----

        // ---- media ----

        // ---- viewers ----
        this.dicomRemoteDataSource = DoubleCheck.provider(() -> new DicomRemoteDataSourceImpl(privateApiClient.get()));
        this.dicomRepository = DoubleCheck.provider(() -> new DicomRepositoryImpl(dicomRemoteDataSource.get()));

        // ---- background ----

        // ---- what the screens' injectors read ----
        // the error messages that the screens show (UiMessageFactory)
        this.errorPresenter = app.messages.ErrorPresenter::new;
        this.notificationService = () -> jp.co.prirevia.join.application.StartComponent.of(this).getNotificationApplicationService().get();
        // the location tracking of the open cases (CaseLocationTrackerService), one per component
        this.locationSource = DoubleCheck.provider((Provider) new account.update.TelephonyFactory(context,
                () -> new app.tracking.repository.CaseCommandUseCase(caseRepository.get()), 1));
        // the results of the notification settings, posted on the app's event bus
        this.notificationSender = () -> new eventbus.EventBusAdapter(eventBusHolder.get());
        this.presentationComponentFactory = () -> new app.messages.PresentationComponentFactory(new app.messages.ActionFactory());

        // ---- the application's start ----
        this.applicationUpdateManager = DoubleCheck.provider((Provider) new ApplicationUpdateManagerFactory(joinApiClient, settingsStore, applicationInformation, logger));
        this.applicationUpdateManagerProvider = this.applicationUpdateManager;
        // the settings the settings sync fetches from the back end
        this.notificationRepository = DoubleCheck.provider(() -> new NotificationRepository(new RestSettingsService(privateApiClient.get())));
        // keeps the account's session the same in the XMPP service and the REST client
        this.userSessionEnforcer = DoubleCheck.provider(() -> new UserSessionEnforcer(accountRegistry.get(), xmppAccountProvider.get(), privateApiClient.get(), logger.get()));
        this.userSessionEnforcerProvider = this.userSessionEnforcer;
        this.useCaseFactory = DoubleCheck.provider(() -> new UseCaseFactory(accountRegistry.get(), privateApiClient.get(), logger.get(), errorProcessor.get(),
                context.get(), new Handler(Looper.getMainLooper()), backgroundTaskRunner.get(), xmppServiceConnector.get()));
        // refreshes the account's information every 15 minutes while the back end is reachable
        // its task blocks on the profile request (FetchAccountInfo), whose auth-error callback runs on
        // the main thread: the task runs on a thread of its own
        this.accountInfoUpdater = DoubleCheck.provider((Provider) new AccountInfoUpdaterFactory(accountRegistry, useCaseFactory, () -> {
            android.os.HandlerThread thread = new android.os.HandlerThread("account-info");
            thread.start();
            return new Handler(thread.getLooper());
        }, logger));
        this.sessionManager = DoubleCheck.provider(signup.api.SessionManager::new);
        // the account store (AndroidAccountStore over the registry), the database password salts
        this.accountServices = DoubleCheck.provider((Provider) new account.services.SessionFactory(
                () -> new account.AndroidAccountStore(accountRegistry.get()), account.update.TokenGenerator::new, sessionManager));
        // the passcode lock's expiry: the global setting, else the active account's
        this.screenLockProvider = DoubleCheck.provider(() -> new account.update.ScreenLockProvider(settingsStore.get(), accountRegistry.get()));
        // the databases of the active account (greenDAO and Room), keyed with its password salt
        this.databaseManager = DoubleCheck.provider((Provider) new database.manager.SessionFactory(
                () -> app.persistence.DatabaseManager.INSTANCE, context, account.update.TokenGenerator::new, logger));

        // ---- the case list ----
        this.actionFactory = app.messages.ActionFactory::new;
        // the cases stored on the device (greenDAO, through DatabaseHolder's open database)
        this.emgCaseQuery = () -> new app.injection.EmgCaseQuery(jp.co.prirevia.join.database.DatabaseHolder.INSTANCE);
        this.groupDetailUseCase = () -> new app.usecase.factory.GroupDetailUseCase(groupRepository.get());
        // what the case list's loader needs (CasesFragment)
        this.loaderDependencies = (Provider) new app.dataloader.LoaderDependenciesFactory(() -> new app.injection.CaseQueryHolder(emgCaseQuery.get()),
                backgroundTaskRunner, () -> app.persistence.EventBusHelper.INSTANCE, errorProcessor, logger);
        // ---- the sign-in and the passcode lock ----
        // the activities' external-interaction listener and the passcode lock (the start's, shared with the application)
        this.externalInteractionManagerProvider = () -> jp.co.prirevia.join.application.StartComponent.of(this).getExternalInteractionManager().get();
        this.sessionState = () -> jp.co.prirevia.join.application.StartComponent.of(this).getSessionState().get();
        this.userSessionService = () -> jp.co.prirevia.join.application.StartComponent.of(this).getUserSessionService().get();
        // the sign-in's country (from the SIM) and regions, and the Play services check
        this.countryResolver = DoubleCheck.provider((Provider) new app.usecase.factory.LocaleSwitchFactory(
                (Provider) new account.update.TelephonyFactory(() -> context.get().getSystemService(android.telephony.TelephonyManager.class),
                        com.google.i18n.phonenumbers.PhoneNumberUtil::getInstance, 0), context, 1));
        this.regionHolder = DoubleCheck.provider(() -> new app.region.RegionHolder(regionService.get()));
        this.localeSettings = (Provider) new app.usecase.factory.LocaleSwitchFactory(new app.di.factories.Module(), context);
        this.displayInfoProvider = DoubleCheck.provider(() -> new app.bootstrap.DisplayInfoProvider(context.get()));
        this.caseLocationTrackerProvider = this.locationSource;
        // the chat messages sent from a notification's quick reply, through the XMPP service
        this.messageService = DoubleCheck.provider(() -> new jp.co.prirevia.join.application.service.message.MessageApplicationService(
                privateApiClient.get(), new app.injection.MessageStore(jp.co.prirevia.joindatabase.data.Messages.INSTANCE),
                new app.chat.xmpp.XmppChatSender(xmppServiceConnector.get()), new app.domain.provider.UserLastSeenFetcher(userRepository.get()),
                new jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase(chatRepository.get(), new app.domain.provider.UserTokenProvider(userRepository.get()))));
        // ---- the share and group creation screens ----
        this.phoneNumberUtil = com.google.i18n.phonenumbers.PhoneNumberUtil::getInstance;
        // the share screen's look-ups of the chosen user and group
        this.userByPhoneFetcher = () -> new app.domain.provider.UserByPhoneFetcher(userRepository.get());
        // ---- the chats list ----
        // the local user's id, which the chats list reads to mark the user's own chat
        this.userTokenProvider = () -> new app.domain.provider.UserTokenProvider(userRepository.get());
        // ---- home ----
        // what Home's injector (HomeActivityInjector) reads: its use cases over the start's repositories
        this.userLastSeenFetcher = () -> new app.domain.provider.UserLastSeenFetcher(userRepository.get());
        this.deviceRepositoryHolder = () -> new device2.DeviceRepositoryHolder(new device.DeviceRepository(
                new jp.co.prirevia.join.network.data.device.DeviceRemoteDataSourceImpl(privateApiClient.get())));
        this.getChatUseCase = () -> new jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase(chatRepository.get(), userTokenProvider.get());
        this.fetchCaseUseCase = () -> new app.cases.usecase.FetchCaseUseCase(caseRepository.get());
        this.pushRegistrationManager = () -> jp.co.prirevia.join.application.StartComponent.of(this).getPushNotificationRegistrationManager().get();
        this.notificationPublisher = () -> JoinNotificationManager.instance;
        this.eventBusHelper = () -> app.persistence.EventBusHelper.INSTANCE;
        this.caseController = DoubleCheck.provider(() -> new app.casemodule.CaseController(
                new app.cases3.CaseFetcher(xmppServiceConnector.get()), emgCaseQuery.get()));
        // ---- the ongoing-call service and the push messages ----
        this.callApplicationServiceProvider = () -> jp.co.prirevia.join.application.StartComponent.of(this).getCallApplicationService().get();
        this.callNotificationHandlerProvider = () -> (jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler)
                jp.co.prirevia.join.application.StartComponent.of(this).getNotificationReceiver().get().getHandlers().get("ACTION_CALL_NOTIFICATION");
        this.joinNotificationManagerProvider = () -> JoinNotificationManager.instance;
        this.notificationApplicationServiceProvider = this.notificationService;
        // ---- the EEG browser ----
        // the EEG browser's repository of the tenant's EEG records, over their REST remote source
        this.eegRepository = DoubleCheck.provider(() -> new jp.co.prirevia.join.data.repository.eeg.EegRepositoryImpl(eegRemoteDataSource.get()));
        // ---- the chats tab ----
        this.messageNotificationHandler = () -> (jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler)
                jp.co.prirevia.join.application.StartComponent.of(this).getNotificationReceiver().get().getHandlers().get("jp.co.prirevia.xmpp.message.received");
        // ---- the e-mail change ----
        // the e-mail change screens' injectors read the user session service under this name
        this.userSessionApplicationServiceProvider = this.userSessionService;
        // ---- the cases tab ----
        // the cases tab's dispatcher for reading the stored open cases
        this.ioDispatcher = () -> kotlinx.coroutines.Dispatchers.getIO();
        // ---- the group links ----
        this.siteRepository = DoubleCheck.provider(() -> new site.SiteRepositoryImpl(
                new jp.co.prirevia.join.infrastructure.service.site.SiteRemoteDataSourceImpl(privateApiClient.get())));
        this.streamRepository = DoubleCheck.provider(() -> new stream.data.StreamRepositoryImpl(streamRemoteDataSource.get()));
        // ---- the calls tab ----
        this.callNotificationHandler = this.callNotificationHandlerProvider;
        // ---- the media selector ----
        this.uploadTaskFactoryProvider = DoubleCheck.provider(() -> new app.service.UploadTaskFactory(settingsStore.get(), context.get(),
                backgroundTaskRunner.get(), cacheFileManager.get(), errorProcessor.get()));
        // ---- the people tab ----
        this.groupActionNotificationHandlerProvider = () -> (jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler)
                jp.co.prirevia.join.application.StartComponent.of(this).getNotificationReceiver().get().getHandlers().get("ACTION_GROUP_NOTIFICATION");
        this.directoryRepositoryProvider = DoubleCheck.provider(() -> new jp.co.prirevia.join.infrastructure.repository.directory.DirectoryRepositoryImpl(directoryRemoteDataSource.get()));
        // ---- the chat room ----
        this.draftMessageRepository = DoubleCheck.provider(() -> new app.draft.DraftMessageRepositoryImpl(
                new jp.co.prirevia.join.database.data.chat.DraftMessageLocalDataSourceImpl()));
        this.chatService = () -> new chat.XmppChatService(xmppServiceConnector.get());
        // ---- the profile ----
        // the profile's region guess from the phone number, and the tenants and cases cleared at its logout
        this.simCountryProvider = DoubleCheck.provider((Provider) new account.update.TelephonyFactory(
                () -> context.get().getSystemService(android.telephony.TelephonyManager.class),
                com.google.i18n.phonenumbers.PhoneNumberUtil::getInstance, 0));
        this.clearTenantsUseCase = () -> new tenant.ClearTenantsUseCase(tenantRepository.get());
        this.caseUseCase = (Provider) new app.cases.usecase.ServiceFactory(caseRepository);
        // ---- the call screen ----
        this.callApplicationService = this.callApplicationServiceProvider;
    }

    /** The group look-up of the push messages' injector. */
    public static app.usecase.factory.GroupDetailUseCase createGroupHelper(JoinAppComponent component) {
        return component.groupDetailUseCase.get();
    }

    /** Injects the application through the root injector, which also holds its screens' injectors. */
    public void inject(jp.co.prirevia.join.application.JoinApplication application) {
        new AppComponentInjector(this).inject(application);
    }
}
