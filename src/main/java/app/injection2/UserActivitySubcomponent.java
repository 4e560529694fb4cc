/*
 * Injects a UserActivity with the shared app services and a user view-model factory. The
 * constructor wraps the activity and derives a string from it through ApplicationContextFactory.
 * It also builds a bundle of user use cases from the user, contact and chat repositories. Both
 * feed FirebaseAnalyticsFactory. DoubleCheck wraps only the name provider and the view-model
 * factory, so userUseCase and userCacheProvider build new objects on every get().
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.cases.usecase.SwitchFactory5;
import app.inject.core.ProviderSwitchFactory;
import app.chat.DeleteChatUseCase;
import app.domain.provider.ContactLookup;
import app.domain.provider.UserAuthHolder;
import app.domain.provider.UserLoginHolder;
import app.domain.provider.UserPreferencesHolder;
import app.inject.core.ContactListUseCase;
import jp.co.prirevia.join.domain.usecase.user.BlockUserUseCase;
import app.di.factories.ApplicationContextFactory;
import app.di.factories.FirebaseAnalyticsFactory;
import jp.co.prirevia.join.presentation.user_contact.UserActivity;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.di.switching.SwitchingFactory;
import usercontact.UseCases;
import usercontact.ViewModelFactory;

public final class UserActivitySubcomponent implements dagger.android.AndroidInjector {
  public SwitchingFactory userRepositoryFactory;
  public Provider<String> nameProvider;
  public Provider<UseCases> userUseCase;
  public InstanceFactory injectorComponent;
  public Provider<ViewModelFactory> injectViewModelFactory;
  public ProviderSwitchFactory userDaoProvider;
  public SwitchFactory5 userRepository;
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public Provider<BlockUserUseCase> userCacheProvider;
  public ProviderSwitchFactory userSyncProvider;
  public UserActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, Object factory, UserActivity input) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.injectorComponent = (InstanceFactory) InstanceFactory.create(input);
    // The module argument here is the plain Object handed over by the factory. The raw cast lets
    // the memoized result be stored as a Provider of String.
    this.nameProvider = (Provider) DoubleCheck.provider(new ApplicationContextFactory(factory, injectorComponent, 2));
    this.userRepository = new SwitchFactory5(appComponent.userRepository, 1);
    this.userRepositoryFactory = SwitchingFactory.create(appComponent.contactRepository);
    this.userDaoProvider = new ProviderSwitchFactory(appComponent.contactRepository, 0);
    // This lambda is not memoized, so every get() creates a new BlockUserUseCase with its own
    // DeleteChatUseCase over the current chat repository.
    userCacheProvider = () -> new BlockUserUseCase(appComponent.userRepository.get(), appComponent.contactRepository.get(), new DeleteChatUseCase(appComponent.chatRepository.get()));
    userSyncProvider = new ProviderSwitchFactory(appComponent.userRepository, 1);
    // Each get() builds a new UseCases from six inputs. The casts require the switch factories to
    // return those holder types, and a mismatch fails with a ClassCastException only when this
    // lambda runs.
    userUseCase = () -> new UseCases((UserPreferencesHolder) userRepository.get(), new UserAuthHolder(appComponent.userRepository.get()),
        (ContactLookup) userRepositoryFactory.get(), (ContactListUseCase) userDaoProvider.get(), userCacheProvider.get(), (UserLoginHolder) userSyncProvider.get());
    // Memoized: the first get() builds the view-model factory from the name and use-case
    // providers, and later inject calls reuse it.
    this.injectViewModelFactory = (Provider) DoubleCheck.provider(new FirebaseAnalyticsFactory(nameProvider, userUseCase));
  }


  @Override
  public final void inject(Object target) {
    // A target of any other type fails this cast with a ClassCastException before any field is
    // set.
    UserActivity instance = (UserActivity) target;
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
    instance.viewModelFactory = injectViewModelFactory.get();
  }

}
