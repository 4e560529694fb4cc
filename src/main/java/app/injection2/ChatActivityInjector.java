/*
 * Wires the dependencies a ChatActivity receives and assigns them in inject. The constructor turns
 * providers from the app component into a chain of factories. Small repository- and service-backed
 * factories feed ChatPresenterFactory, which feeds the call-session factory, while the message,
 * media, controls, stamp, case and DICOM view model factories are assembled beside it. Each
 * top-level view model factory is wrapped in DoubleCheck, so one injector hands the same instance
 * to each activity it injects, whereas the plain lambdas build new objects on every get(). inject
 * copies these, plus app-wide services read straight from the component, into the activity's
 * fields.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.casefeature.EvmeRiaUseCaseProvider;
import app.fenralia.fetch.FenraLiaFetcherViewModelFactory;
import app.fenralia.fetch.TypingFactory;
import jp.co.prirevia.join.domain.usecase.chat.CheckIfHavingSiteOrStreamUseCase;
import jp.co.prirevia.join.domain.usecase.user.BlockUserUseCase;
import app.cases.usecase.SwitchFactory3;
import app.chat.ChatModuleFactory;
import app.chat.ReplyFactory;
import app.chat.UseCaseFactory;
import app.chat.ViewModelFactory;
import di.chat.ChatComponentFactory;
import di.chat.ChatServiceFactory;
import app.chat.viewmodel.CallSessionFactory;
import app.chat.viewmodel.ChatPresenterFactory;
import app.chat.viewmodel.ChatViewModelFactory;
import app.factory.data.SwitchingRepositoryProvider;
import app.di.factory2.CaseFactory;
import app.dicom.fetcher.DicomFetcherViewModelFactory;
import app.dicom.fetcher.ProviderSwitchFactory;
import app.draft.ServiceFactory;
import dagger.internal.DoubleCheck;
import app.chat.listeners.ApplicationServiceFactory;
import app.chat.listeners.ControlsViewModelFactory;
import app.liveview.ProviderFactory;
import chat.media.MediaFetcherViewModelFactory;
import chat.media.MediaFetcherViewModelFactory;
import chat.media.MediaSenderViewModelFactory;
import app.chat.message.MessageControllerFactory;
import app.chat.message.MessagePageFactory;
import app.chat.message.MessageSenderViewModelFactory;
import app.chat.message.MessageViewModelFactory;
import app.domain.stamp.GetStampUseCase;
import app.domain.stamp.ListStampsUseCase;
import app.domain.stamp.StampLocaleUseCase;
import app.site.SiteHolder;
import app.stream.di.StreamRepoClientC;
import stamp.presentation.StampViewModelFactory;
import app.stream.di.HolderFactory;
import app.di.switching.SwitchingFactory;
import tenant.TenantRepositoryLink;
import app.usecase.factory.StringSwitchFactory;
import app.usecase.factory.SwitchProviderFactory;
import app.usecase.factory.UseCaseSwitchFactory;

import jp.co.prirevia.join.activities.chat.ChatActivity;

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
    public Provider<SiteHolder> siteHolderProvider;
    public HolderFactory holderFactory;
    public Provider<CheckIfHavingSiteOrStreamUseCase> siteOrStreamCheckProvider;
    public ReplyFactory replyFactory2;
    public SwitchingFactory switchingFactory;
    public Provider<BlockUserUseCase> blockUserUseCaseProvider;
    public SwitchProviderFactory switchProviderFactory;
    public ChatPresenterFactory chatPresenterFactory;
    public Provider<ChatViewModelFactory> chatViewModelFactoryProvider;
    public SwitchFactory3 switchFactory3;
    public Provider<GetStampUseCase> stampRepositoryFactory;
    public EvmeRiaUseCaseProvider evmeRiaUseCaseProvider;
    public Provider<MessageViewModelFactory> messageViewModelFactoryProvider;
    public Provider<MessageSenderViewModelFactory> messageSenderViewModelFactoryProvider;
    public Provider<MediaFetcherViewModelFactory> mediaFetcherViewModelFactoryProvider;
    public Provider<ControlsViewModelFactory> controlsViewModelFactoryProvider;
    public Provider<StampLocaleUseCase> stampLocaleFactory;
    public Provider<ListStampsUseCase> listStampsUseCaseProvider;
    public Provider<StampViewModelFactory> stampViewModelFactoryProvider;
    public UseCaseFactory useCaseFactory2;
    public ServiceFactory serviceFactory;
    public TypingFactory typingFactory;
    public Provider<FenraLiaFetcherViewModelFactory> caseFetcherViewModelFactoryProvider;
    public CaseFactory caseFactory;
    public Provider<DicomFetcherViewModelFactory> dicomFetcherViewModelFactoryProvider;

    public ChatActivityInjector(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;

        // Passed to most of the view model factories below; the media fetcher lambda calls get()
        // on it and casts the result to UiMessageFactory.
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        // From here down to viewModelFactory, each factory wraps component providers and is passed
        // only to ChatPresenterFactory, so these lines may be reordered as long as they stay above
        // it.
        this.chatModuleFactory = new ChatModuleFactory(appComponent.chatRepository, appComponent.userTokenProvider, 0);
        this.chatComponentFactory = new ChatComponentFactory(appComponent.draftMessageRepository, 0);
        this.providerFactory = new ProviderFactory(appComponent.draftMessageRepository, 1);
        this.chatServiceFactory = new ChatServiceFactory(appComponent.draftMessageRepository, 1);
        this.replyFactory = new ReplyFactory(appComponent.chatRepository, 0);
        this.switchingRepositoryProvider = new SwitchingRepositoryProvider(appComponent.chatRepository, 1);
        this.stringSwitchFactory = new StringSwitchFactory(appComponent.groupRepository, 0);
        this.useCaseFactory = new UseCaseFactory(appComponent.chatRepository, 0);
        this.viewModelFactory = new ViewModelFactory(appComponent.chatService, 0);
        // An unscoped lambda: every get() builds a new SiteHolder from the site repository's
        // current value.
        this.siteHolderProvider = () -> new SiteHolder(appComponent.siteRepository.get());
        this.holderFactory = new HolderFactory(appComponent.streamRepository);
        // Takes siteHolderProvider and holderFactory, so both must be assigned before this
        // line.
        this.siteOrStreamCheckProvider = () -> new CheckIfHavingSiteOrStreamUseCase(siteHolderProvider.get(), (StreamRepoClientC) holderFactory.get());
        this.replyFactory2 = ReplyFactory.create(appComponent.tenantRepository);
        this.switchingFactory = SwitchingFactory.create(appComponent.contactRepository);
        // Held in locals so the lambda below captures these providers; that lambda still reads
        // chatRepository through appComponent on each call.
        Provider userRepository = appComponent.userRepository;
        Provider contactRepository = appComponent.contactRepository;
        // Each get() yields a new BlockUserUseCase with its own DeleteChatUseCase, and casts the
        // user and contact providers' results to UserApi and NoticeRepository at that time.
        this.blockUserUseCaseProvider = () -> new BlockUserUseCase((app.data.api.UserApi) userRepository.get(), (app.data.api.NoticeRepository) contactRepository.get(), new app.chat.DeleteChatUseCase(appComponent.chatRepository.get()));
        this.switchProviderFactory = SwitchProviderFactory.create(appComponent.groupRepository);
        // ChatPresenterFactory takes fifteen positional inputs, so this order must match its
        // constructor exactly.
        this.chatPresenterFactory = new ChatPresenterFactory(appComponent.getChatUseCase, (Provider) chatModuleFactory, chatComponentFactory, providerFactory, chatServiceFactory, replyFactory, switchingRepositoryProvider, stringSwitchFactory, useCaseFactory, viewModelFactory, siteOrStreamCheckProvider, replyFactory2, switchingFactory, blockUserUseCaseProvider, switchProviderFactory);
        // Memoized: the first get() builds the ChatViewModelFactory and later calls return that
        // same object.
        this.chatViewModelFactoryProvider = DoubleCheck.provider(new CallSessionFactory(useCaseSwitchFactory, appComponent.callRepository, chatPresenterFactory));
        this.switchFactory3 = new SwitchFactory3(appComponent.caseRepository, 0);
        // Builds a new GetStampUseCase over a new StampRepositoryImpl on each get(); both the
        // message page factory and the controls factory draw from it.
        this.stampRepositoryFactory = () -> new GetStampUseCase(new app.di.switching.StampRepositoryImpl(appComponent.stampLocalSource.get()));
        this.evmeRiaUseCaseProvider = new EvmeRiaUseCaseProvider(appComponent.caseRepository, 0);
        // replyFactory2, stampRepositoryFactory and useCaseSwitchFactory are reused from above and
        // must already be set; the two inline lambdas create a UserCurrentFetcher and an
        // XmppRetrievalClient per get().
        this.messageViewModelFactoryProvider = DoubleCheck.provider(new MessagePageFactory(appComponent.application, appComponent.accountRegistry, appComponent.messageService, appComponent.userByPhoneFetcher, replyFactory2, () -> new app.domain.provider.UserCurrentFetcher((app.data.api.UserApi) appComponent.userRepository.get()), switchFactory3, appComponent.fetchCaseUseCase, stampRepositoryFactory, evmeRiaUseCaseProvider, () -> new app.xmpp.XmppRetrievalClient(appComponent.xmppServiceConnector.get()), appComponent.eventBusHelper, useCaseSwitchFactory));
        this.messageSenderViewModelFactoryProvider = DoubleCheck.provider(new MessageControllerFactory(appComponent.messageService, appComponent.analyticsTracker, useCaseSwitchFactory));
        // The lambda reads the application, mediaServiceHolder and useCaseSwitchFactory only on
        // the first get(); DoubleCheck keeps that result for later calls.
        this.mediaFetcherViewModelFactoryProvider = DoubleCheck.provider(() -> new MediaFetcherViewModelFactory(appComponent.application.get(), appComponent.mediaServiceHolder.get(), (app.messages.UiMessageFactory) useCaseSwitchFactory.get()));
        this.controlsViewModelFactoryProvider = DoubleCheck.provider(new ApplicationServiceFactory(appComponent.application, appComponent.accountRegistry, appComponent.cacheFileManager, appComponent.userByPhoneFetcher, stampRepositoryFactory, appComponent.analyticsTracker));
        // Captured once; both stamp use cases below cast its get() result to StampRepository.
        Provider stampLocalSource = appComponent.stampLocalSource;
        this.stampLocaleFactory = () -> new StampLocaleUseCase(appComponent.localeSettings.get(), (app.stamp.StampRepository) stampLocalSource.get());
        this.listStampsUseCaseProvider = () -> new ListStampsUseCase((app.stamp.StampRepository) stampLocalSource.get());
        // Memoized, so the locale and list use cases are created only once per injector.
        this.stampViewModelFactoryProvider = DoubleCheck.provider(() -> new StampViewModelFactory(stampLocaleFactory.get(), listStampsUseCaseProvider.get()));
        // useCaseFactory2 and serviceFactory both wrap the tenant repository; with the fetch-case
        // use case they feed TypingFactory, which in turn feeds the case fetcher factory.
        this.useCaseFactory2 = UseCaseFactory.create(appComponent.tenantRepository);
        this.serviceFactory = ServiceFactory.create(appComponent.tenantRepository);
        this.typingFactory = new TypingFactory(useCaseFactory2, serviceFactory, appComponent.fetchCaseUseCase);
        // Fully qualified because a different ChatServiceFactory is imported from another package.
        this.caseFetcherViewModelFactoryProvider = DoubleCheck.provider(new app.fenralia.fetch.ChatServiceFactory(appComponent.caseController, typingFactory, useCaseSwitchFactory));
        this.caseFactory = new CaseFactory(appComponent.dicomRepository, 0);
        // caseFactory must be assigned first, because its current value is captured here.
        this.dicomFetcherViewModelFactoryProvider = DoubleCheck.provider(new ProviderSwitchFactory(caseFactory, useCaseSwitchFactory, 0));
    }

    @Override
    public final void inject(Object o) {
        // A non-ChatActivity fails the cast; a null o passes the cast and fails with
        // NullPointerException at the first field write.
        ChatActivity instance = (ChatActivity) o;
        instance.analyticsTracker = appComponent.analyticsTracker.get();
        // Built from moduleComponent, the same component whose injector factory map is read below.
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(moduleComponent);
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        instance.applicationInformation = appComponent.applicationInformation.get();
        Map injectorFactories = moduleComponent.injectorFactories();
        ImmutableMap stringKeyedFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // These memoized providers return the same factory objects to each activity injected
        // through this injector.
        instance.chatViewModelFactory = chatViewModelFactoryProvider.get();
        instance.messageViewModelFactory = messageViewModelFactoryProvider.get();
        instance.messageSenderViewModelFactory = messageSenderViewModelFactoryProvider.get();
        instance.mediaFetcherViewModelFactory = mediaFetcherViewModelFactoryProvider.get();
        // This factory is not held in a provider. It is built anew on each inject from the current
        // cacheFileManager, settingsStore and analyticsTracker values.
        instance.mediaSenderViewModelFactory = new MediaSenderViewModelFactory(appComponent.cacheFileManager.get(), appComponent.settingsStore.get(), appComponent.analyticsTracker.get());
        instance.controlsViewModelFactory = controlsViewModelFactoryProvider.get();
        instance.stampViewModelFactory = stampViewModelFactoryProvider.get();
        instance.caseFetcherViewModelFactory = caseFetcherViewModelFactoryProvider.get();
        instance.dicomFetcherViewModelFactory = dicomFetcherViewModelFactoryProvider.get();
        instance.messageNotificationHandler = appComponent.messageNotificationHandler.get();
        instance.fileManager = appComponent.cacheFileManager.get();
        instance.logger = appComponent.logger.get();
        // A new TenantRepositoryLink is built on each inject around the tenant repository's
        // current value.
        instance.getTenantsWithHumanbridgePermissionUseCase = new TenantRepositoryLink(appComponent.tenantRepository.get());
        instance.broadcastManager = appComponent.localBroadcaster.get();
    }
}
