package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.casefeature.EvmeRiaUseCaseProvider;
import casefetch.CaseFetcherFactory;
import casefetch.CaseFetcherViewModelFactory;
import app.fenralia.fetch.TypingFactory;
import casemodule.CaseControllerFactory;
import app.cases.usecase.SwitchFactory3;
import app.chat.ChatModuleFactory;
import app.chat.ReplyFactory;
import app.chat.UseCaseFactory;
import app.chat.ViewModelFactory;
import di.chat.ChatComponentFactory;
import chatservice.ChatServiceFactory;
import app.chat.viewmodel.CallSessionFactory;
import app.chat.viewmodel.ChatPresenterFactory;
import app.chat.viewmodel.ChatViewModelFactory;
import app.factory.data.SwitchingRepositoryProvider;
import app.di.factory2.CaseFactory;
import app.dicom.fetcher.DicomFetcherViewModelFactory;
import app.dicom.fetcher.ProviderSwitchFactory;
import domain.DomainServiceFactory;
import app.draft.ServiceFactory;
import factories.NotificationHandlerFactory;
import factories.StampRepositoryFactory;
import app.di.factories.XmppBridgeFactory;
import dagger.internal.DoubleCheck;
import app.chat.listeners.ApplicationServiceFactory;
import app.chat.listeners.ControlsViewModelFactory;
import liveview.ProviderFactory;
import media.MediaFactory;
import chat.media.MediaFetcherViewModelFactory;
import chat.media.MediaSenderViewModelFactory;
import app.chat.message.MessageControllerFactory;
import app.chat.message.MessagePageFactory;
import app.chat.message.MessageSenderViewModelFactory;
import app.chat.message.MessageViewModelFactory;
import stamp.StampLocaleFactory;
import stamp.StampSourceFactory;
import stamp.presentation.StampViewModelFactory;
import app.stream.di.HolderFactory;
import app.di.switching.SwitchingFactory;
import tenant.TenantRepositoryLink;
import app.usecase.factory.StringSwitchFactory;
import app.usecase.factory.SwitchProviderFactory;
import app.usecase.factory.UseCaseSwitchFactory;

import jp.co.prirevia.join.activities.chat.ChatActivity;

/**
 * Members injector for ChatActivity. The constructor builds the factory graph once, and each
 * inject call fills the activity's fields from that graph and from the app component.
 */
public final class ChatActivityInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public ChatModuleFactory chatModuleFactory;
    public ChatComponentFactory chatComponentFactory;
    public ProviderFactory providerFactory;
    public ChatServiceFactory chatServiceFactory;
    public ReplyFactory replyFactory;
    public SwitchingRepositoryProvider switchingRepositoryProvider;
    public StringSwitchFactory stringSwitchFactory;
    public UseCaseFactory useCaseFactory;
    public ViewModelFactory viewModelFactory;
    public NotificationHandlerFactory notificationHandlerFactory;
    public HolderFactory holderFactory;
    public CaseControllerFactory caseControllerFactory;
    public ReplyFactory replyFactory2;
    public SwitchingFactory switchingFactory;
    public DomainServiceFactory domainServiceFactory;
    public SwitchProviderFactory switchProviderFactory;
    public ChatPresenterFactory chatPresenterFactory;
    public Provider<ChatViewModelFactory> chatViewModelFactoryProvider;
    public SwitchFactory3 switchFactory3;
    public StampRepositoryFactory stampRepositoryFactory;
    public EvmeRiaUseCaseProvider evmeRiaUseCaseProvider;
    public Provider<MessageViewModelFactory> messageViewModelFactoryProvider;
    public Provider<MessageSenderViewModelFactory> messageSenderViewModelFactoryProvider;
    public Provider<MediaFetcherViewModelFactory> mediaFetcherViewModelFactoryProvider;
    public Provider<ControlsViewModelFactory> controlsViewModelFactoryProvider;
    public StampLocaleFactory stampLocaleFactory;
    public StampSourceFactory stampSourceFactory;
    public Provider<StampViewModelFactory> stampViewModelFactoryProvider;
    public UseCaseFactory useCaseFactory2;
    public ServiceFactory serviceFactory;
    public TypingFactory typingFactory;
    public Provider<CaseFetcherViewModelFactory> caseFetcherViewModelFactoryProvider;
    public CaseFactory caseFactory;
    public Provider<DicomFetcherViewModelFactory> dicomFetcherViewModelFactoryProvider;

    /**
     * Assignment order matters because each factory is built from ones assigned above it. A
     * factory used as an argument before its own assignment would be passed as null.
     */
    public ChatActivityInjector(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;

        // This single UseCaseSwitchFactory goes to the chat, message, media, case and dicom
        // view-model factories, so they all receive the same instance.
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.phoneNumberSource);
        this.chatModuleFactory = new ChatModuleFactory(appComponent.chatRepository, appComponent.userStore, 0);
        this.chatComponentFactory = new ChatComponentFactory(appComponent.termsCache, 0);
        this.providerFactory = new ProviderFactory(appComponent.termsCache, 1);
        this.chatServiceFactory = new ChatServiceFactory(appComponent.termsCache, 0);
        this.replyFactory = new ReplyFactory(appComponent.chatRepository, 0);
        this.switchingRepositoryProvider = new SwitchingRepositoryProvider(appComponent.chatRepository, 1);
        this.stringSwitchFactory = new StringSwitchFactory(appComponent.groupRepository, 0);
        this.useCaseFactory = new UseCaseFactory(appComponent.chatRepository, 0);
        this.viewModelFactory = new ViewModelFactory(appComponent.tokenSource, 0);
        this.notificationHandlerFactory = new NotificationHandlerFactory(appComponent.sessionHelper, 1);
        this.holderFactory = new HolderFactory(appComponent.sessionLocalSource);
        // Takes notificationHandlerFactory and holderFactory, so both must be assigned before this
        // line.
        this.caseControllerFactory = new CaseControllerFactory(notificationHandlerFactory, holderFactory, 1);
        // This is separate from replyFactory above. It is built from the tenant repository and is
        // also passed to MessagePageFactory.
        this.replyFactory2 = ReplyFactory.create(appComponent.tenantRepository);
        this.switchingFactory = SwitchingFactory.create(appComponent.contactRepository);
        Provider userRepository = appComponent.userRepository;
        Provider contactRepository = appComponent.contactRepository;
        this.domainServiceFactory = new DomainServiceFactory(userRepository, contactRepository, appComponent.chatDeliveryTracker);
        this.switchProviderFactory = SwitchProviderFactory.create(appComponent.groupRepository);
        // Takes fifteen of the factories created above. Moving any of those assignments below this
        // line would give this constructor a null.
        this.chatPresenterFactory = new ChatPresenterFactory(appComponent.messageReader, chatModuleFactory, chatComponentFactory, providerFactory, chatServiceFactory, replyFactory, switchingRepositoryProvider, stringSwitchFactory, useCaseFactory, viewModelFactory, caseControllerFactory, replyFactory2, switchingFactory, domainServiceFactory, switchProviderFactory);
        this.chatViewModelFactoryProvider = DoubleCheck.provider(new CallSessionFactory(useCaseSwitchFactory, appComponent.callRepository, chatPresenterFactory));
        this.switchFactory3 = new SwitchFactory3(appComponent.caseRepository, 0);
        this.stampRepositoryFactory = new StampRepositoryFactory(appComponent.stampLocalSource, 1);
        this.evmeRiaUseCaseProvider = new EvmeRiaUseCaseProvider(appComponent.caseRepository, 0);
        this.messageViewModelFactoryProvider = DoubleCheck.provider(new MessagePageFactory(appComponent.application, appComponent.accountRegistry, appComponent.messageApplicationService, appComponent.eventsUseCaseProvider, replyFactory2, appComponent.switchFactory2, switchFactory3, appComponent.caseStore, stampRepositoryFactory, evmeRiaUseCaseProvider, appComponent.medicalRecordSource, appComponent.eventBusHelper, useCaseSwitchFactory));
        this.messageSenderViewModelFactoryProvider = DoubleCheck.provider(new MessageControllerFactory(appComponent.messageApplicationService, appComponent.analyticsTracker, useCaseSwitchFactory));
        this.mediaFetcherViewModelFactoryProvider = DoubleCheck.provider(new MediaFactory(appComponent.application, appComponent.cacheFileManager, useCaseSwitchFactory));
        this.controlsViewModelFactoryProvider = DoubleCheck.provider(new ApplicationServiceFactory(appComponent.application, appComponent.accountRegistry, appComponent.fileStore, appComponent.eventsUseCaseProvider, stampRepositoryFactory, appComponent.analyticsTracker));
        // One stampLocalSource reference feeds both the locale and source stamp factories.
        Provider stampLocalSource = appComponent.stampLocalSource;
        this.stampLocaleFactory = new StampLocaleFactory(appComponent.locale, stampLocalSource, 0);
        this.stampSourceFactory = new StampSourceFactory(stampLocalSource);
        this.stampViewModelFactoryProvider = DoubleCheck.provider(new XmppBridgeFactory(stampLocaleFactory, stampSourceFactory));
        this.useCaseFactory2 = UseCaseFactory.create(appComponent.tenantRepository);
        this.serviceFactory = ServiceFactory.create(appComponent.tenantRepository);
        // useCaseFactory2 and serviceFactory must be assigned first. TypingFactory also reads the
        // case store from the app component.
        this.typingFactory = new TypingFactory(useCaseFactory2, serviceFactory, appComponent.caseStore);
        this.caseFetcherViewModelFactoryProvider = DoubleCheck.provider(new CaseFetcherFactory(appComponent.settingsStore, typingFactory, useCaseSwitchFactory));
        this.caseFactory = new CaseFactory(appComponent.dicomRepository, 0);
        this.dicomFetcherViewModelFactoryProvider = DoubleCheck.provider(new ProviderSwitchFactory(caseFactory, useCaseSwitchFactory, 0));
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException for anything but a ChatActivity. A null passes the cast and
        // then fails with NullPointerException on the next line.
        ChatActivity instance = (ChatActivity) o;
        // App-component values are read with get() on every inject, not cached in this injector.
        instance.analytics = appComponent.analyticsTracker.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(moduleComponent);
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.userSettings.get();
        instance.application = appComponent.appLifecycleHelper.get();
        Map injectorFactories = moduleComponent.injectorFactories();
        ImmutableMap stringKeyedFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // These come from the providers built in the constructor, so every activity injected here
        // draws from the same provider objects.
        instance.chatViewModelFactory = chatViewModelFactoryProvider.get();
        instance.messageViewModelFactory = messageViewModelFactoryProvider.get();
        instance.messageSenderViewModelFactory = messageSenderViewModelFactoryProvider.get();
        instance.mediaFetcherViewModelFactory = mediaFetcherViewModelFactoryProvider.get();
        // This factory is not held in a provider. It is built anew on each inject from the current
        // fileStore, userSessionStore and analyticsTracker values.
        instance.mediaSenderViewModelFactory = new MediaSenderViewModelFactory(appComponent.fileStore.get(), appComponent.userSessionStore.get(), appComponent.analyticsTracker.get());
        instance.controlsViewModelFactory = controlsViewModelFactoryProvider.get();
        instance.stampViewModelFactory = stampViewModelFactoryProvider.get();
        instance.caseFetcherViewModelFactory = caseFetcherViewModelFactoryProvider.get();
        instance.dicomFetcherViewModelFactory = dicomFetcherViewModelFactoryProvider.get();
        instance.messageNotificationHandler = appComponent.messageNotificationHandler.get();
        instance.fileManager = appComponent.fileStore.get();
        instance.logger = appComponent.tokenProvider.get();
        // A new TenantRepositoryLink wraps the current tenant repository value on every inject.
        instance.analyticsTracker = new TenantRepositoryLink(appComponent.tenantRepository.get());
        instance.broadcastManager = appComponent.clientConfig.get();
    }
}
