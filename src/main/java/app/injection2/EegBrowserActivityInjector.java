/*
 * Prepares an EegBrowserActivity with the base-activity services of the shared component plus two
 * view model factories. The constructor composes factory objects over the component's tenant
 * repository provider and its eegRepository provider, and each of the two chains reuses those same
 * two component providers. inject then copies the component services, sets the dispatcher obtained
 * through activityComponent, and reads both cached view model factories.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.data.api.StatusRepository;
import app.chat.ReplyFactory;
import device.TenantUseCaseFactory;
import jp.co.prirevia.join.data.repository.tenant.TenantRepositoryImpl;
import jp.co.prirevia.join.presentation.eeg.browser.EegBrowserActivity;
import app.eeg.EegRemoteDataSourceFactory;
import app.eeg.LiveViewRemoteFactory;
import cyrolor.CyroLorViewModelFactory;
import app.eeg2.EegListViewModelFactory;
import app.injection3.CyroLorServiceFactory;
import app.casemodule.EegListServiceFactory;

/**
 * Builds two independent chains, one for the EEG list and one for EEG details. Only the final
 * provider of each chain is passed through dagger.internal.DoubleCheck.a.
 */
public final class EegBrowserActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;
    public TenantUseCaseFactory deviceFactory;
    public LiveViewRemoteFactory liveViewRemoteFactory;
    public Provider<EegListViewModelFactory> eegListViewModelFactory;
    public ReplyFactory replyFactory;
    public EegRemoteDataSourceFactory eegRemoteDataSourceFactory;
    public Provider<CyroLorViewModelFactory> cyroLorViewModelFactory;

    public EegBrowserActivityInjector(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;

        Provider<TenantRepositoryImpl> tenantRepositoryImplProvider = component.tenantRepositoryProvider;
        // The list chain starts here. This tenant factory and the live view factory below are both
        // inputs to the EegListServiceFactory.
        this.deviceFactory = new TenantUseCaseFactory(tenantRepositoryImplProvider, 2);

        Provider<StatusRepository> apiServiceFactoryProvider = component.eegRepository;
        this.liveViewRemoteFactory = new LiveViewRemoteFactory(apiServiceFactoryProvider, 0);

        EegListServiceFactory eegListServiceFactory = new EegListServiceFactory(deviceFactory, liveViewRemoteFactory, 2);
        // Cached by DoubleCheck, so the first get call builds the list view model factory and
        // later calls on this injector return that same object.
        this.eegListViewModelFactory = dagger.internal.DoubleCheck.provider(eegListServiceFactory);

        // The second chain starts again from tenantRepositoryProvider instead of reusing
        // deviceFactory, so it gets its own factory objects.
        this.replyFactory = new ReplyFactory(component.tenantRepositoryProvider, 1);

        Provider<StatusRepository> apiServiceProvider2 = component.eegRepository;
        this.eegRemoteDataSourceFactory = new EegRemoteDataSourceFactory(apiServiceProvider2, 0);

        CyroLorServiceFactory cyroLorServiceFactory = new CyroLorServiceFactory(replyFactory, eegRemoteDataSourceFactory, 1);
        // Wrapped the same way as the list chain, so one CyroLorViewModelFactory is built per
        // injector, on its first get call.
        this.cyroLorViewModelFactory = dagger.internal.DoubleCheck.provider(cyroLorServiceFactory);
    }

    @Override
    public final void inject(Object obj) {
        // Injects the dependencies for the EegBrowserActivity.
        EegBrowserActivity activity = (EegBrowserActivity) obj;
        // Each component provider is asked at inject time. Whether these values are shared across
        // activities depends on those providers, not on this class.
        activity.analyticsTracker = component.analyticsTrackerProvider.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        activity.applicationInformation = component.applicationInformationProvider.get();
        activity.applicationUpdateManager = component.applicationUpdateManagerProvider.get();
        activity.caseLocationTracker = component.caseLocationTrackerProvider.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        activity.userSessionEnforcer = component.userSessionEnforcerProvider.get();
        // Both reads hit cached providers, so injecting twice through the same injector assigns
        // the same two factories.
        activity.eegListViewModelFactory = eegListViewModelFactory.get();
        activity.cyroLorViewModelFactory = cyroLorViewModelFactory.get();
    }
}
