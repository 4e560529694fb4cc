/*
 * Injects a CallDetailsActivity. The constructor keeps the app and activity components and builds
 * two memoized providers. One is a String from CallIdProvider over the module and activity. The
 * other is a view-model factory over that String and the app's call, call history, user token and
 * group detail sources. inject fills the activity's base fields from app-level providers, sets a
 * dispatching injector built from activityComponent, and finally assigns the view-model factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import animation.factory.CallDetailsModule;
import app.call.details.CallDetailsViewModelFactory;
import app.call.details.CallIdProvider;
import app.call.details.CallServiceProvider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity;

public final class CallDetailsActivitySubcomponent implements AndroidInjector {
  public final AppComponentInjector activityComponent;

  public final JoinAppComponent appComponent;

  public InstanceFactory activityHolder;

  public Provider<CallDetailsViewModelFactory> callDetailsPresenter;

  public Provider<String> callDetailsTitle;

  public CallDetailsActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, CallDetailsModule module, CallDetailsActivity activity) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize(module, activity);
  }

  private void initialize(final CallDetailsModule module, CallDetailsActivity activity) {
    this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
    // Reads the activity through activityHolder, so the holder must be created first. DoubleCheck
    // keeps one String per subcomponent.
    this.callDetailsTitle = DoubleCheck.provider(new CallIdProvider(module, activityHolder));
    // Depends on callDetailsTitle, so it must be built after it. Its first get creates the
    // CallDetailsViewModelFactory and later calls reuse it.
    this.callDetailsPresenter = DoubleCheck.provider(new CallServiceProvider(callDetailsTitle, appComponent.callRepository, appComponent.callHistoryRepository, appComponent.userTokenProvider, appComponent.groupDetailUseCase));
  }

  @Override
  public final void inject(Object arg0) {
    injectCallDetailsActivity((CallDetailsActivity) arg0);
  }

  private CallDetailsActivity injectCallDetailsActivity(CallDetailsActivity instance) {
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    // The dispatcher comes from activityComponent rather than appComponent, so nested fragments
    // are served by the activity-level injector factories.
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.applicationInformation.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    // The activity component's injector-factory map is paired with an empty ImmutableMap in the
    // call below.
    Map map = activityComponent.injectorFactories();
    ImmutableMap map1 = ImmutableMap.of();
    // The result is not kept.
    DispatchingAndroidInjector_Factory.newInstance(map, map1);
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // Assigned last, after the shared base fields. The memoized provider returns the same factory
    // on repeated injections through this subcomponent.
    instance.viewModelFactory = callDetailsPresenter.get();
    return instance;
  }
}
