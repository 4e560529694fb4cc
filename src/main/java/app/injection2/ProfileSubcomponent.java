/*
 * Injects a ProfileActivity. The constructor builds a graph of factories in dependency order: a
 * service and a store first, then a memoized media-selection factory and the presenter provider.
 * After that come eight user and tenant use-case factories gathered into a ChatFactory, and
 * finally a memoized ScreenFactory fed by the presenter, app-wide services, the store and those
 * use cases. inject copies the shared base fields and the two view-model factories into the
 * activity.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import bk.TenantLoaderFactory;
import app.cases.usecase.SwitchFactory4;
import app.casefeature.EvmeRiaUseCaseProvider;
import dagger.internal.DoubleCheck;
import app.media2.MediaFactory;
import app.media2.MediaSelectionViewModelFactory;
import app.presentation.ChatFactory;
import app.presentation.ProfileFactory;
import app.presentation.ProfileViewModelFactory;
import app.presentation.ScreenFactory;
import jp.co.prirevia.join.presentation.profile.ProfileActivity;
import jp.co.prirevia.join.presentation.profile.ProfileEvents;
import data.factory.DataFactory;
import app.usecase.factory.UseCaseSwitchFactory;
import app.bootstrap.ApiGatewayFactory;
import app.domain.tenant.ReportUserFactory;

public final class ProfileSubcomponent implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public ApiGatewayFactory profileService;
    public UseCaseSwitchFactory profileStore;

    public Provider<MediaSelectionViewModelFactory> mediaSelectionViewModelFactoryProvider;
    public Provider<ProfileEvents> profilePresenterProvider;
    public Provider<ProfileViewModelFactory> profileScreenProvider;
    public app.usecase.ServiceFactory updateSettingsFactory;
    public app.injection.module.ModuleProviderFactory blockUserFactory;
    public ReportUserFactory reportUserFactory;
    public app.inject.core.ModuleProviderFactory followUserFactory;
    public SwitchFactory4 unfollowUserFactory;
    public DataFactory loadMediaFactory;
    public EvmeRiaUseCaseProvider loadGroupFactory;
    public TenantLoaderFactory loadTenantFactory;
    public ChatFactory profileUseCases;

    public ProfileSubcomponent(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
        // Built first because both MediaFactory and ScreenFactory below depend on it or on the
        // store created next.
        profileService = ApiGatewayFactory.create(appComponent.context, appComponent.cacheFileManager, appComponent.backgroundTaskRunner, appComponent.errorProcessor, appComponent.logger);
        profileStore = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        // DoubleCheck makes the media-selection factory a single instance per subcomponent,
        // created lazily on the first inject.
        mediaSelectionViewModelFactoryProvider = DoubleCheck.provider(new MediaFactory(profileService, profileStore));
        // Wraps the shared ProfileFactory instance holder, so the screen factory below receives
        // this same memoized provider.
        profilePresenterProvider = DoubleCheck.provider(ProfileFactory.InstanceHolder.INSTANCE);

        updateSettingsFactory = new app.usecase.ServiceFactory(appComponent.userRepository, 1);
        blockUserFactory = new app.injection.module.ModuleProviderFactory(appComponent.userRepository, 2);
        reportUserFactory = new ReportUserFactory(appComponent.userRepository, 2);
        followUserFactory = new app.inject.core.ModuleProviderFactory(appComponent.userRepository, 1);
        unfollowUserFactory = new SwitchFactory4(appComponent.userRepository, 1);

        loadMediaFactory = new DataFactory(appComponent.userRepository, 2);
        loadGroupFactory = new EvmeRiaUseCaseProvider(appComponent.userRepository, 1);
        loadTenantFactory = new TenantLoaderFactory(appComponent.tenantRepository, 1);

        // Bundles the eight factories above with the app component's clear-tenants and case use
        // cases. This explains why all of those must be assigned before this line.
        profileUseCases = new ChatFactory(updateSettingsFactory
                                          , blockUserFactory, reportUserFactory, followUserFactory, unfollowUserFactory
                                          , loadMediaFactory, loadGroupFactory, appComponent.clearTenantsUseCase, loadTenantFactory, appComponent.caseUseCase);

        // The screen factory depends on the presenter provider, the store and profileUseCases, so
        // it is assigned last. DoubleCheck then gives one view-model factory per subcomponent.
        profileScreenProvider = DoubleCheck.provider(new ScreenFactory(
                profilePresenterProvider
                , appComponent.userSessionService
                , appComponent.accountServices
                , appComponent.regionHolder
                , appComponent.simCountryProvider
                , appComponent.settingsStore
                , appComponent.screenLockProvider
                , appComponent.networkMonitor
                , profileStore
                , appComponent.stringResourceProvider
                , profileUseCases
                , appComponent.callApplicationServiceProvider));
    }

    @Override
    public void inject(Object inst) {
        // An object of another type throws ClassCastException before any field is set.
        ProfileActivity instance = (ProfileActivity) inst;

        instance.analyticsTracker = appComponent.analyticsTracker.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityModule);
        instance.applicationInformation = appComponent.applicationInformation.get();
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(activityModule.injectorFactories(), ImmutableMap.of());
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // Both view-model factories come from DoubleCheck providers, so repeated injects on one
        // subcomponent reuse the same instances.
        instance.mediaSelectionViewModelFactory = mediaSelectionViewModelFactoryProvider.get();
        instance.profileViewModelFactory = profileScreenProvider.get();
    }
}
