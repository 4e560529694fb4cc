/*
 * Fills only the fields an MferViewerActivity inherits from BaseActivity: app-wide services read
 * from the app component's providers and a dispatching injector built from activityModule. The
 * constructor creates no state, so one injector can serve any number of activities, and every
 * inject call reads each provider afresh.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.mfer.MferViewerActivity;

public final class MferViewerMembersInjector implements AndroidInjector<MferViewerActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public MferViewerMembersInjector(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final void inject(MferViewerActivity mferViewerActivity) {
    // Assigning to a BaseActivity variable shows that every write below targets inherited fields.
    // The activity gets nothing specific to MferViewerActivity.
    BaseActivity activity = mferViewerActivity;
    activity.analyticsTracker = appComponent.analyticsTracker.get();
    activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityModule);
    activity.applicationInformation = appComponent.applicationInformation.get();
    activity.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    activity.caseLocationTracker = appComponent.locationSource.get();
    activity.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    Map map = activityModule.injectorFactories();
    ImmutableMap emptyMap = ImmutableMap.of();
    DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    activity.userSessionEnforcer = appComponent.userSessionEnforcer.get();
  }
}
