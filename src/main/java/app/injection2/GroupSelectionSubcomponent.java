/*
 * Injects a GroupSelectionActivity with the common base activity services and a group selection
 * view model factory. The constructor builds an ApplicationFactory over groupRepository and
 * invitationRepository and wraps a GroupServiceFactory over it in DoubleCheck. The view model
 * factory is therefore made on the first inject and reused afterwards. The injector holds no
 * activity instance, and inject reads every other value from the app component's providers on each
 * call.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import app.enterprise.GroupServiceFactory;
import app.group.presentation.GroupSelectionViewModelFactory;
import jp.co.prirevia.join.application.ApplicationFactory;
import jp.co.prirevia.join.presentation.group.selection.GroupSelectionActivity;

public final class GroupSelectionSubcomponent implements AndroidInjector<GroupSelectionActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;
  public ApplicationFactory groupApplicationService;
  public Provider<GroupSelectionViewModelFactory> groupSelectionViewModelProvider;

  public GroupSelectionSubcomponent(
      JoinAppComponent appComponent,
      AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
    // This injector builds its own ApplicationFactory from the two repositories, separate from the
    // one in GroupPickerMembersInjector.
    this.groupApplicationService =
        ApplicationFactory.of(appComponent.groupRepository, appComponent.invitationRepository);
    this.groupSelectionViewModelProvider =
        DoubleCheck.provider(new GroupServiceFactory(groupApplicationService, 2));
  }

  @Override
  public final void inject(GroupSelectionActivity activity) {
    activity.analyticsTracker = appComponent.analyticsTracker.get();
    // Obtained from a static helper of AppComponentInjector. It is the only assigned field here
    // whose value depends on activityModule.
    activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityModule);
    activity.applicationInformation = appComponent.applicationInformation.get();
    activity.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    activity.caseLocationTracker = appComponent.locationSource.get();
    activity.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    Map map = activityModule.injectorFactories();
    ImmutableMap emptyMap = ImmutableMap.of();
    DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    activity.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    activity.viewModelFactory = groupSelectionViewModelProvider.get();
  }
}
