/*
 * Injects a LiveViewActivity. The constructor keeps the app and activity components and runs
 * initialize. initialize wraps the activity in a holder and derives a memoized String from the
 * LiveViewModule. It then builds a helper over the app's live-view remote data source and a
 * memoized view-model factory from the String and the helper. inject fills the activity's
 * BaseActivity-style fields from app-level providers, sets a dispatching injector from
 * activityComponent, and assigns the view-model factory last.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.domain.stamp.LiveViewSwitchFactory;
import app.liveview.ProviderFactory;
import app.liveview2.GroupIdProvider;
import app.liveview2.LiveViewViewModelFactory;
import injection.LiveViewModule;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.liveview.LiveViewActivity;

public final class LiveViewActivitySubcomponent implements AndroidInjector {
  public final AppComponentInjector activityComponent;

  public final JoinAppComponent appComponent;

  /**
   * Holds the activity for GroupIdProvider. It must be set before liveViewTitle is built.
   */
  public InstanceFactory activityHolder;

  public ProviderFactory liveViewHelper;

  public Provider<LiveViewViewModelFactory> liveViewPresenter;

  /**
   * String made by GroupIdProvider from the module and the activity, cached once per subcomponent.
   */
  public Provider<String> liveViewTitle;

  public LiveViewActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, LiveViewModule module, LiveViewActivity activity) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize(module, activity);
  }

  private void initialize(final LiveViewModule module, LiveViewActivity activity) {
    this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
    // Reads the activity through activityHolder, which is assigned on the line above.
    this.liveViewTitle = DoubleCheck.provider(new GroupIdProvider(module, activityHolder));
    // Unlike the title and presenter, this helper is not wrapped in DoubleCheck.
    this.liveViewHelper = new ProviderFactory(appComponent.liveViewRemoteDataSource, 0);
    // Needs both liveViewTitle and liveViewHelper, so it is built last. The 1 is passed as given.
    this.liveViewPresenter = DoubleCheck.provider(new LiveViewSwitchFactory(liveViewTitle, liveViewHelper, 1));
  }

  @Override
  public final void inject(Object arg0) {
    injectLiveViewActivity((LiveViewActivity) arg0);
  }

  private LiveViewActivity injectLiveViewActivity(LiveViewActivity instance) {
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.applicationInformation.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    // The activity component's factory map goes with an empty ImmutableMap into the newInstance
    // call below.
    Map map = activityComponent.injectorFactories();
    ImmutableMap map1 = ImmutableMap.of();
    // The result is not kept.
    DispatchingAndroidInjector_Factory.newInstance(map, map1);
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // The first get builds the LiveViewViewModelFactory and later injections through this
    // subcomponent reuse it.
    instance.viewModelFactory = liveViewPresenter.get();
    return instance;
  }
}
