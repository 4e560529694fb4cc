/*
 * Injects an EULabelPageActivity straight from app-level providers, with no per-subcomponent
 * state. inject fills the base activity fields, sets a dispatching injector built from
 * activityComponent, and assigns a view-model factory that is created anew from the application
 * information.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import appinfo.AppLabelInfoProviderFactory;
import jp.co.prirevia.join.presentation.eu_label.EULabelPageActivity;

public final class EuLabelPageActivitySubcomponent implements AndroidInjector {
  public final AppComponentInjector activityComponent;

  public final JoinAppComponent appComponent;

  /**
   * There is no initialize step. Nothing is memoized here, so every inject call asks the app-level
   * providers again.
   */
  public EuLabelPageActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object arg0) {
    injectEULabelPageActivity((EULabelPageActivity) arg0);
  }

  private EULabelPageActivity injectEULabelPageActivity(EULabelPageActivity instance) {
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    // Built from activityComponent, so fragments inside this activity are handled by the
    // activity-level injector factories.
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.applicationInformation.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    // The activity component's factory map and an empty ImmutableMap go into the newInstance call
    // below.
    Map map = activityComponent.injectorFactories();
    ImmutableMap map1 = ImmutableMap.of();
    // The result is not kept.
    DispatchingAndroidInjector_Factory.newInstance(map, map1);
    // Every field is filled before the view-model factory, but the factory does not depend on
    // them.
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // This is a new factory per injection. It uses a second applicationInformation lookup, separate
    // from the one assigned to instance.applicationInformation above.
    instance.viewModelFactory = new AppLabelInfoProviderFactory(appComponent.applicationInformation.get());
    return instance;
  }
}
