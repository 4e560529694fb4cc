/*
 * Wires a TenantsActivity with the base-activity services from the shared component and a tenants
 * view model factory. The constructor builds two factories over the component's tenant repository
 * provider, joins them in a ChatModuleFactory, and wraps the result as a cached provider. inject
 * fills the common fields first and reads that cached provider last.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.chat.ChatModuleFactory;
import app.chat.UseCaseFactory;
import j9.TenantsRepositoryFactory;
import jp.co.prirevia.join.presentation.profile.tenant.TenantsActivity;
import app.tenant.TenantsViewModelFactory;
import app.di.DataSourceFactory;

public final class TenantsActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;
    public DataSourceFactory dataSourceFactory;
    public TenantsRepositoryFactory tenantsRepositoryFactory;
    public ChatModuleFactory chatModuleFactory;
    public Provider<TenantsViewModelFactory> viewModelProvider;

    public TenantsActivityInjector(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
        // This factory and the next one both read tenantRepositoryProvider as it stands when the
        // constructor runs, so the component must have set that field before this injector is
        // built.
        this.dataSourceFactory = new DataSourceFactory(component.tenantRepositoryProvider, 2);
        this.tenantsRepositoryFactory = new TenantsRepositoryFactory(component.tenantRepositoryProvider, 2);
        // Needs both factories above, which share tenantRepositoryProvider. Only the chain built
        // on the next line is passed through dagger.internal.DoubleCheck.a.
        this.chatModuleFactory = new ChatModuleFactory(dataSourceFactory, tenantsRepositoryFactory, 1);
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new UseCaseFactory(chatModuleFactory, 2));
    }

    @Override
    public final void inject(Object obj) {
        // Fails with ClassCastException when handed anything other than a TenantsActivity.
        TenantsActivity tenantsActivity = (TenantsActivity) obj;
        tenantsActivity.analyticsTracker = component.analyticsTrackerProvider.get();
        tenantsActivity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        tenantsActivity.applicationInformation = component.applicationInformationProvider.get();
        tenantsActivity.applicationUpdateManager = component.applicationUpdateManagerProvider.get();
        tenantsActivity.caseLocationTracker = component.caseLocationTrackerProvider.get();
        tenantsActivity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(
                activityComponent.injectorFactories(),
                ImmutableMap.of()
        );
        tenantsActivity.userSessionEnforcer = component.userSessionEnforcerProvider.get();
        // A second inject through this injector assigns the same view model factory, because the
        // provider is cached.
        tenantsActivity.tenantsViewModelFactory = viewModelProvider.get();
    }
}
