/*
 * Injects an EegViewerActivity with the shared app services and an EEG view-model factory. The
 * constructor wraps the activity passed at creation and derives a tenant id and an EEG id from it
 * through the EegViewerModule. It combines both ids with a repository over the app's EEG remote
 * data source. Each of these three providers is memoized, so each value is computed at most once
 * per subcomponent. inject then copies the app services onto the target and hands it the memoized
 * factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import eeg.EegViewModelProvider;
import eeg.EegViewModelFactory;
import jp.co.prirevia.join.data.repository.eeg.EegRepositoryImpl;
import app.talneno.IntentExtraProvider;
import extras.EegTenantIdProvider;
import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity;
import modules.EegViewerModule;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

public final class EegViewerSubcomponent implements dagger.android.AndroidInjector {
  public Provider<EegViewModelFactory> eegPresenterProvider;
  public Provider<String> eegIdProvider;
  public EegRepositoryImpl eegRepository;
  public final JoinAppComponent appComponent;
  public InstanceFactory injectorComponent;
  public final AppComponentInjector activityComponent;
  public Provider<String> tenantIdProvider;
  /**
   * The tenant id and EEG id are both read through the holder of the activity passed at creation. Injecting
   * a different EegViewerActivity still yields values derived from that first activity.
   */
  public EegViewerSubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, EegViewerModule factory, EegViewerActivity input) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // The instance factory returns the given activity on every get(), which gives the module's id
    // providers their source object.
    this.injectorComponent = (InstanceFactory) InstanceFactory.create(input);
    this.tenantIdProvider = DoubleCheck.provider(new EegTenantIdProvider(factory, injectorComponent, 1));
    this.eegIdProvider = DoubleCheck.provider(new IntentExtraProvider(factory, injectorComponent, 1));
    // This must exist before the view-model provider, which takes the tenant id provider, the EEG id
    // provider and this repository.
    this.eegRepository = new EegRepositoryImpl(appComponent.eegRemoteDataSource.get());
    this.eegPresenterProvider = DoubleCheck.provider(new EegViewModelProvider(tenantIdProvider, eegIdProvider, eegRepository));
  }


  @Override
  public final void inject(Object target) {
    // A target of any other type fails this cast with a ClassCastException before any field is
    // set.
    EegViewerActivity instance = (EegViewerActivity) target;
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.applicationInformation.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    Map injectorFactories = activityComponent.injectorFactories();
    ImmutableMap emptyFactories = ImmutableMap.of();
    // Constructed but not stored.
    DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // Every inject through this subcomponent receives the same factory instance, because the
    // provider is memoized.
    instance.viewModelFactory = eegPresenterProvider.get();
  }

}
