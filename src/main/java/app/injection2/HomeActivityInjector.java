/*
 * Injects a HomeActivity with its view model factory, a terms-of-use view model factory, and the
 * component-level services the other activity injectors here also assign. The constructor builds a
 * graph once per activity. The activity is wrapped in activityHolder, and the initial page is
 * derived from it through HomeActivityModule. Ten locally built factories plus six component
 * providers are then assembled into a HomeDataFactory, which feeds a memoized HomeScreenFactory
 * together with the page provider. Repeated inject calls therefore share one HomeViewModelFactory
 * but get a fresh terms-of-use factory each time.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.chat.GetChatsUseCaseFactory;
import app.chat.UseCaseFactory;
import dagger.internal.InstanceFactory;
import app.di.core.HomeActivityModule;
import dagger.internal.DoubleCheck;
import di.chat.ChatServiceFactory;
import app.di.factories.GroupServiceFactory;
import app.di.factories.InvitationServiceFactory;
import app.di.home.HomeDataFactory;
import app.di.home.HomeFragmentFactory;
import app.di.home.HomeScreenFactory;
import app.di.home.HomeViewModelFactory;
import app.di.home.InitialPageProvider;
import app.domain.provider.UserNotificationHolder;
import app.domain.tenant.ReportUserFactory;
import app.draft.ServiceFactory;
import app.inject.core.ProviderSwitchFactory;
import app.invitation.InvitationUseCaseFactory;
import app.legal.TermsOfUseViewModelFactory;
import app.usecase.GatewayFactory;
import app.usecase.factory.UseCaseSwitchFactory;
import jp.co.prirevia.join.presentation.home.HomeActivity;
import jp.co.prirevia.join.presentation.home.HomeEvents;
import jp.co.prirevia.join.presentation.home.HomePage;
import terms.TermsOfUseAccessor;
import terms.TermsOfUseFlowProvider;
import terms.TermsOfUseStarter;
import terms.TermsOfUseSyncer;

public final class HomeActivityInjector implements AndroidInjector {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;
    public InstanceFactory activityHolder;
    public Provider<HomePage> initialPageProvider;
    public Provider<HomeEvents> homeEventsProvider;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public ProviderSwitchFactory providerSwitchFactory;
    public GetChatsUseCaseFactory getChatsUseCaseFactory;
    public InvitationServiceFactory invitationServiceFactory;
    public ReportUserFactory reportUserFactory;
    public GroupServiceFactory groupServiceFactory;
    public InvitationUseCaseFactory invitationUseCaseFactory;
    public GatewayFactory gatewayFactory;
    public UseCaseFactory useCaseFactory;
    public ServiceFactory serviceFactory;
    public ChatServiceFactory chatServiceFactory;
    public HomeDataFactory homeDataFactory;
    public Provider<HomeViewModelFactory> viewModelFactoryProvider;

    public HomeActivityInjector(JoinAppComponent component, AppComponentInjector parent, HomeActivityModule module, HomeActivity activity) {
        this.component = component;
        this.parent = parent;
        // activityHolder must be assigned before InitialPageProvider is built, because the
        // provider receives its value at construction.
        this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
        this.initialPageProvider = DoubleCheck.provider(new InitialPageProvider(module, this.activityHolder));
        // Wraps a static instance held by HomeFragmentFactory in DoubleCheck, so this injector
        // caches the first HomeEvents it produces.
        this.homeEventsProvider = DoubleCheck.provider(HomeFragmentFactory.InstanceHolder.instance);
        // Every factory from here down to chatServiceFactory is stored in a field and must be set
        // before the HomeDataFactory and HomeScreenFactory constructors read it; moving an
        // assignment below its consumer would pass null.
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(component.errorPresenter);
        this.providerSwitchFactory = new ProviderSwitchFactory(component.contactRepository, 0);
        this.getChatsUseCaseFactory = GetChatsUseCaseFactory.create(component.chatRepository, component.userTokenProvider);
        this.invitationServiceFactory = new InvitationServiceFactory(component.invitationRepository, 1);
        this.reportUserFactory = new ReportUserFactory(component.contactRepository, 1);
        this.groupServiceFactory = new GroupServiceFactory(component.groupRepository, 1);
        this.invitationUseCaseFactory = new InvitationUseCaseFactory(component.invitationRepository, 0);
        this.gatewayFactory = new GatewayFactory(component.userRepository, 1);
        this.useCaseFactory = UseCaseFactory.create(component.tenantRepository);
        this.serviceFactory = ServiceFactory.create(component.tenantRepository);
        this.chatServiceFactory = new ChatServiceFactory(component.tenantRepository, 0);
        // Takes sixteen arguments whose order must match the constructor: ten factories built just
        // above, mixed with six providers taken straight from the component.
        this.homeDataFactory = new HomeDataFactory(component.userTokenProvider, this.providerSwitchFactory, component.userLastSeenFetcher, component.deviceRepositoryHolder, this.getChatsUseCaseFactory, component.getChatUseCase, this.invitationServiceFactory, this.reportUserFactory, this.groupServiceFactory, this.invitationUseCaseFactory, this.gatewayFactory, this.useCaseFactory, this.serviceFactory, this.chatServiceFactory, component.groupDetailUseCase, component.fetchCaseUseCase);
        // useCaseSwitchFactory goes here rather than into HomeDataFactory. Because of DoubleCheck,
        // the first get() builds the HomeViewModelFactory and every later inject on this injector
        // reuses it.
        this.viewModelFactoryProvider = DoubleCheck.provider(new HomeScreenFactory(this.initialPageProvider, this.homeEventsProvider, component.applicationUpdateManager, component.pushRegistrationManager, component.notificationPublisher, component.eventBusHelper, this.useCaseSwitchFactory, component.caseController, this.homeDataFactory));
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type fails here with ClassCastException before any field is written.
        HomeActivity activity = (HomeActivity) instance;
        activity.analyticsTracker = component.analyticsTracker.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parent);
        activity.applicationInformation = component.applicationInformation.get();
        activity.applicationUpdateManager = component.applicationUpdateManager.get();
        activity.caseLocationTracker = component.locationSource.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built and discarded; the result is never used.
        DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories(), ImmutableMap.of());
        activity.userSessionEnforcer = component.userSessionEnforcer.get();
        activity.viewModelFactory = viewModelFactoryProvider.get();
        // Built on every inject. termsOfUseRepository.get() is called four times, once per terms
        // helper, and userRepository.get() once, so whether the helpers share a repository depends
        // on how the component's providers are scoped.
        activity.termsOfUseViewModelFactory = new TermsOfUseViewModelFactory(new TermsOfUseFlowProvider(component.termsOfUseRepository.get()), new TermsOfUseAccessor(component.termsOfUseRepository.get()), new TermsOfUseSyncer(component.termsOfUseRepository.get()), new TermsOfUseStarter(component.termsOfUseRepository.get()), new UserNotificationHolder(component.userRepository.get()));
    }
}
