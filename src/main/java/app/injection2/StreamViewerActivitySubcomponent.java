/*
 * Injects a StreamViewerActivity using only its BaseActivity fields, with no per-subcomponent
 * providers. Each inject reads the app-level providers for tracking, application information,
 * updates, location, external interactions and session enforcement. It also sets a dispatching
 * injector made from activityComponent.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.group.info.stream.StreamViewerActivity;

public final class StreamViewerActivitySubcomponent implements AndroidInjector {
  public final AppComponentInjector activityComponent;

  public final JoinAppComponent appComponent;

  public StreamViewerActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object arg0) {
    // The concrete type is checked by the cast, then only the BaseActivity fields are filled. No
    // view-model factory is set.
    injectBaseActivity((StreamViewerActivity) arg0);
  }

  /**
   * Works for any BaseActivity because it touches only fields declared there.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.applicationInformation.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    // The activity-level factory map is paired with an empty map in the newInstance call below.
    Map map = activityComponent.injectorFactories();
    ImmutableMap map1 = ImmutableMap.of();
    // The result is not kept.
    DispatchingAndroidInjector_Factory.newInstance(map, map1);
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    return instance;
  }
}
