/*
 * Wires the providers for one CallInviteActivity. initialize first derives three memoized values
 * from the ConfigProvider module and the activity holder: two Strings and a list of Strings. It
 * then assembles a group-members helper from the app's contact, group, invitation, user lookup and
 * token sources. Last it builds the memoized view-model factory from the three values, the call
 * repository, the session service and that helper. inject fills the activity's base fields from
 * app-level providers, builds a dispatching injector from activityComponent, and assigns the
 * view-model factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import app.callinvite.CallInviteGroupIdFactory;
import app.callinvite.CallInviteUsersFactory;
import app.callinvite.CallInviteViewModelFactory;
import app.callinvite.CallInviteViewModelFactoryProvider;
import app.callinvite.GroupMembersFactory;
import app.config.ConfigProvider;
import app.inject.core.ModuleProviderFactory;
import app.usecase.factory.FetchGroupMembersFactory;
import di.factory.SwitchingProvider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity;

public final class CallInviteActivitySubcomponent implements AndroidInjector {
  public final AppComponentInjector activityComponent;

  public final JoinAppComponent appComponent;

  /**
   * Holds this activity so the module-backed providers can read it. It is set first in initialize.
   */
  public InstanceFactory activityHolder;

  public GroupMembersFactory inviteSearchHelper;

  public FetchGroupMembersFactory inviteRepositoryProvider;

  public ModuleProviderFactory inviteRepositoryHolder;

  public Provider<CallInviteViewModelFactory> invitePresenter;

  /**
   * List of Strings produced by CallInviteUsersFactory, cached once per subcomponent.
   */
  public Provider<List<String>> inviteListProvider;

  /**
   * String produced by CallInviteGroupIdFactory from the module and activity, cached once per
   * subcomponent.
   */
  public Provider<String> inviteNameProvider;

  /**
   * String produced by a SwitchingProvider over the same module and activity, also cached.
   */
  public Provider<String> inviteTitleProvider;

  public CallInviteActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, ConfigProvider module, CallInviteActivity activity) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize(module, activity);
  }

  private void initialize(final ConfigProvider module, CallInviteActivity activity) {
    // Must precede the three providers below, since each one takes this holder.
    this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
    this.inviteNameProvider = DoubleCheck.provider(new CallInviteGroupIdFactory(module, activityHolder));
    this.inviteTitleProvider = (Provider) DoubleCheck.provider(new SwitchingProvider(module, activityHolder));
    this.inviteListProvider = (Provider) DoubleCheck.provider(new CallInviteUsersFactory(module, activityHolder));
    // These two helpers are plain factories. Only the name, title, list and presenter providers
    // are wrapped in DoubleCheck.
    this.inviteRepositoryHolder = ModuleProviderFactory.of(appComponent.contactRepository);
    this.inviteRepositoryProvider = new FetchGroupMembersFactory(appComponent.groupRepository, appComponent.invitationRepository);
    // Combines inviteRepositoryHolder and inviteRepositoryProvider, so those two must be assigned
    // before this line.
    this.inviteSearchHelper = new GroupMembersFactory(appComponent.userByPhoneFetcher, appComponent.userTokenProvider, inviteRepositoryHolder, inviteRepositoryProvider);
    // Built last because it consumes the three cached values and inviteSearchHelper. DoubleCheck
    // makes every injection through this subcomponent receive the same factory.
    this.invitePresenter = DoubleCheck.provider(new CallInviteViewModelFactoryProvider(inviteNameProvider, inviteTitleProvider, inviteListProvider, appComponent.callRepository, appComponent.userSessionService, inviteSearchHelper));
  }

  @Override
  public final void inject(Object arg0) {
    injectCallInviteActivity((CallInviteActivity) arg0);
  }

  private CallInviteActivity injectCallInviteActivity(CallInviteActivity instance) {
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.applicationInformation.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    // The activity-level injector factories are passed together with an empty map into the
    // newInstance call below.
    Map map = activityComponent.injectorFactories();
    ImmutableMap map1 = ImmutableMap.of();
    // The result is not kept.
    DispatchingAndroidInjector_Factory.newInstance(map, map1);
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // The first get triggers the provider chain above; later injections reuse the cached
    // CallInviteViewModelFactory.
    instance.viewModelFactory = invitePresenter.get();
    return instance;
  }
}
