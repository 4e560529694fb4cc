/*
 * Builds the object graph for a DicomBrowserActivity. This covers two identifier strings derived
 * from the activity and a set of factories over the app's DICOM and tenant repositories. It also
 * builds two cached view-model factories, one for the list and one for the details screen. The
 * constructor creates everything once per injector in dependency order, and inject hands both
 * view-model factories to the activity along with the app-level services and the dispatcher.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.ui.biomonitortime.TimeListProvider;
import dicom2.DicomDetailsViewModelFactory;
import dicom.identifiers.DicomIdentifierProvider;
import dicom.identifiers.TenantIdentifierProvider;
import app.di.root.DicomListViewModelFactory;
import app.di.root.RootFactory;
import app.di.factory2.ChatFactory;
import app.di.factory2.ContactFactory;
import app.di.factory2.DatabaseFactoryA;
import app.di.factory2.DatabaseFactoryB;
import app.di.factory2.DeviceFactory;
import app.di.factory2.GetDicomQRCodeUseCaseFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import tenantnetwork.TenantNetworkFactory;
import app.chat.ListenerFactory;
import app.chat.UseCaseFactory;
import app.chat.ViewModelFactory;
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity;

public final class DicomBrowserInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;
    /**
     * These five fields are inputs to dicomViewModelProvider. They are plain factories and are not
     * wrapped in DoubleCheck here.
     */
    public ContactFactory dicomUseCaseFactory;
    /**
     * Cached; derived by the TimeListProvider module from the wrapped activity, as is the tenant
     * identifier below.
     */
    public Provider<String> dicomIdentifierProvider;
    public Provider<String> tenantIdentifierProvider;
    public ListenerFactory tenantDataSourceFactory;
    public DeviceFactory dicomRepositoryFactory;
    public UseCaseFactory dicomRemoteFactory;
    public DatabaseFactoryB dicomLocalFactory;
    public Provider<DicomListViewModelFactory> dicomPresenterProvider;
    public ChatFactory dicomMapperFactory;
    public DatabaseFactoryA dicomCacheFactory;
    public GetDicomQRCodeUseCaseFactory dicomSettingsFactory;
    public ViewModelFactory dicomTenantFactory;
    public TenantNetworkFactory dicomNetworkFactory;
    public Provider<DicomDetailsViewModelFactory> dicomViewModelProvider;
    public InstanceFactory activityInstance;

    public DicomBrowserInjector(final JoinAppComponent appComponent, final AppComponentInjector activityComponent, final TimeListProvider timeListProvider, final DicomBrowserActivity instance) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Created first because both identifier providers read the activity through it.
        this.activityInstance = (InstanceFactory) InstanceFactory.create(instance);
        this.dicomIdentifierProvider = DoubleCheck.provider(new DicomIdentifierProvider(timeListProvider, activityInstance));
        this.tenantIdentifierProvider = DoubleCheck.provider(new TenantIdentifierProvider(timeListProvider, activityInstance));
        // These six factories must be assigned before RootFactory is built below, since it
        // receives their current field values. dicomMapperFactory is also reused by the details
        // view model.
        this.tenantDataSourceFactory = new ListenerFactory(appComponent.tenantRepository, 1);
        this.dicomRepositoryFactory = new DeviceFactory(appComponent.dicomRepository, 0);
        this.dicomRemoteFactory = UseCaseFactory.create(appComponent.tenantRepository);
        this.dicomLocalFactory = new DatabaseFactoryB(appComponent.dicomRepository);
        this.dicomMapperFactory = new ChatFactory(appComponent.dicomRepository, 0);
        this.dicomCacheFactory = new DatabaseFactoryA(appComponent.dicomRepository);
        // RootFactory takes the two identifier providers and the six factories above, and
        // DoubleCheck caches the resulting list view-model factory for this injector.
        this.dicomPresenterProvider = DoubleCheck.provider(new RootFactory(dicomIdentifierProvider, tenantIdentifierProvider, tenantDataSourceFactory, dicomRepositoryFactory, dicomRemoteFactory, dicomLocalFactory, dicomMapperFactory, dicomCacheFactory));
        // Apart from the shared dicomMapperFactory, these are inputs to the details view-model
        // factory only, so they must be set before it.
        this.dicomUseCaseFactory = new ContactFactory(appComponent.dicomRepository, 0);
        this.dicomSettingsFactory = new GetDicomQRCodeUseCaseFactory(appComponent.dicomRepository);
        this.dicomTenantFactory = new ViewModelFactory(appComponent.tenantRepository, 1);
        this.dicomNetworkFactory = new TenantNetworkFactory(appComponent.tenantRepository);
        // The name is fully qualified because the imported app.chat.ViewModelFactory has the same
        // simple name. It takes the app component's accountRegistry plus five factories.
        this.dicomViewModelProvider = DoubleCheck.provider(new dicom2.ViewModelFactory(appComponent.accountRegistry, dicomUseCaseFactory, dicomMapperFactory, dicomSettingsFactory, dicomTenantFactory, dicomNetworkFactory));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        DicomBrowserActivity injectee = (DicomBrowserActivity) instance;
        injectee.analyticsTracker = appComponent.analyticsTracker.get();
        injectee.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        injectee.applicationInformation = appComponent.applicationInformation.get();
        injectee.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        injectee.caseLocationTracker = appComponent.locationSource.get();
        injectee.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The created injector is not stored.
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        injectee.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // Both values come from DoubleCheck providers, so repeated inject calls on this injector
        // return the same two factory instances.
        injectee.dicomListVewModelFactory = dicomPresenterProvider.get();
        injectee.dicomDetailsViewModelFactory = dicomViewModelProvider.get();
    }

}
