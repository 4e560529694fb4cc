/*
 * Injects a ChangePasscodeActivity with the shared app services and a passcode view model. The
 * constructor first builds a use-case factory from the error presenter. It then feeds that
 * factory, with the account registry and the presentation component factory, into the view-model
 * factory. The result is memoized, so repeated injections through one subcomponent share a single
 * view model. inject only reads from the app component and the stored provider, so it can run any
 * number of times after construction.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity;
import passcode.ChangePasscodeFactory;
import join.profile.changepasscode.ChangePasscodeViewModel;
import dagger.internal.DoubleCheck;
import app.usecase.factory.UseCaseSwitchFactory;

public final class ChangePasscodeSubcomponent implements dagger.android.AndroidInjector {
  public Provider<ChangePasscodeViewModel> passcodePresenterProvider;
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public UseCaseSwitchFactory passcodeRepository;
  public ChangePasscodeSubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // Built first because the view-model factory below takes it as its third argument.
    this.passcodeRepository = UseCaseSwitchFactory.create(appComponent.errorPresenter);
    this.passcodePresenterProvider = DoubleCheck.provider(new ChangePasscodeFactory(appComponent.accountRegistry, appComponent.presentationComponentFactory, passcodeRepository));
  }


  @Override
  public final void inject(Object target) {
    ChangePasscodeActivity instance = (ChangePasscodeActivity) target;
    instance.analyticsTracker = appComponent.analyticsTracker.get();
    // Obtained from the activity-level injector, not from the app component.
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
    // The first call builds the view model, and later calls through this subcomponent return that
    // same instance.
    instance.viewModel = passcodePresenterProvider.get();
  }

}
