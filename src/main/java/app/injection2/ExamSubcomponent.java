/*
 * Injects an ExamActivity with the app-wide services behind its base activity fields and with one
 * FragmentStackController. The constructor wraps the given activity in an InstanceFactory and
 * builds the controller provider from it. The controller is created lazily on the first inject and
 * then reused by DoubleCheck for later calls. inject otherwise only reads providers, taking new
 * values from the app component each time.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.bootstrap.FragmentStackController;
import app.di.factories.FragmentStackControllerFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.exam.ExamActivity;
import alneno.AlneNoModule;

public final class ExamSubcomponent implements AndroidInjector<ExamActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;
  /**
   * Holds the activity passed to the constructor, and the same wrapper is given to
   * FragmentStackControllerFactory.
   */
  public InstanceFactory activityHolder;
  public Provider<FragmentStackController> fragmentStackControllerProvider;

  public ExamSubcomponent(
      JoinAppComponent appComponent, AppComponentInjector activityModule,
      AlneNoModule alneNoModule, ExamActivity examActivity) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
    dagger.internal.Factory activityFactory = InstanceFactory.create(examActivity);
    this.activityHolder = (InstanceFactory) activityFactory;
    // Uses the AlneNoModule that ExamSubcomponentFactory creates for each activity.
    this.fragmentStackControllerProvider =
        DoubleCheck.provider(new FragmentStackControllerFactory(alneNoModule, activityFactory, 1));
  }

  @Override
  public final void inject(ExamActivity activity) {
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
    // The only value tied to this injector. Repeated inject calls set the same controller, which
    // was built around the activity given to the constructor.
    activity.singleFragmentManager = fragmentStackControllerProvider.get();
  }
}
