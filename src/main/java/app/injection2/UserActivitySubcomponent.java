package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.cases.usecase.SwitchFactory5;
import app.inject.core.ProviderSwitchFactory;
import domain.DomainProvider;
import app.di.factories.ApplicationContextFactory;
import app.di.factories.FirebaseAnalyticsFactory;
import jp.co.prirevia.join.presentation.user_contact.UserActivity;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.di.switching.SwitchingFactory;
import user.UserPresenter;
import user.UserUseCase;

public final class UserActivitySubcomponent implements dagger.android.AndroidInjector {
  public SwitchingFactory userRepositoryFactory;
  public Provider<String> nameProvider;
  public UserUseCase userUseCase;
  public InstanceFactory injectorComponent;
  public Provider<UserPresenter> injectViewModelFactory;
  public ProviderSwitchFactory userDaoProvider;
  public SwitchFactory5 userRepository;
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public DomainProvider userCacheProvider;
  public ProviderSwitchFactory userSyncProvider;
  /**
   * Construction order matters. nameProvider needs the activity holder, userUseCase needs the five
   * factories before it, and the presenter provider needs both nameProvider and userUseCase.
   */
  public UserActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, androidx.camera.core.f0_2 factory, UserActivity input) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.injectorComponent = (InstanceFactory) InstanceFactory.create(input);
    // The name is read through the holder of the activity passed at creation, not from the target
    // given to inject().
    this.nameProvider = DoubleCheck.provider(new ApplicationContextFactory(factory, injectorComponent, 2));
    this.userRepository = new SwitchFactory5(appComponent.userRepository, 1);
    this.userRepositoryFactory = SwitchingFactory.create(appComponent.contactRepository);
    this.userDaoProvider = new ProviderSwitchFactory(appComponent.contactRepository, 0);
    userCacheProvider = new DomainProvider(appComponent.userRepository, appComponent.contactRepository, appComponent.chatDeliveryTracker);
    userSyncProvider = new ProviderSwitchFactory(appComponent.userRepository, 1);
    // Built once here and shared by every presenter the scoped provider creates. The user and
    // contact repositories each feed several of its factories.
    userUseCase = new UserUseCase(userRepository, appComponent.userCache, userRepositoryFactory, userDaoProvider, userCacheProvider, userSyncProvider);
    this.injectViewModelFactory = DoubleCheck.provider(new FirebaseAnalyticsFactory(nameProvider, userUseCase));
  }


  @Override
  public final void inject(Object target) {
    // A non-UserActivity target throws ClassCastException. A null target fails at the first field
    // write, once the tracker has already been fetched.
    UserActivity instance = (UserActivity) target;
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
    instance.applicationInformation = appComponent.appLifecycleHelper.get();
    instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    instance.caseLocationTracker = appComponent.locationSource.get();
    instance.externalInteractionManager = appComponent.userSettings.get();
    Map injectorFactories = activityComponent.injectorFactories();
    ImmutableMap emptyFactories = ImmutableMap.of();
    // Constructed but not stored.
    DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
    instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // The presenter is assigned last, after all base activity fields.
    instance.presenter = injectViewModelFactory.get();
  }

}
