/*
 * Injects an MferActivity with the shared app services and a fragment stack controller. The
 * MferModule builds the controller from the activity wrapped at construction, and the result is
 * memoized. All injections through one subcomponent therefore receive the same controller, tied to
 * that first activity even if a different MferActivity is later passed to inject.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.di.factories.FragmentStackControllerFactory;
import jp.co.prirevia.join.presentation.mfer.MferActivity;
import mfer.MferModule;
import app.bootstrap.FragmentStackController;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

public final class MferActivitySubcomponent implements dagger.android.AndroidInjector {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public InstanceFactory injectorComponent;
  public Provider<FragmentStackController> fragmentStackControllerProvider;
  public MferActivitySubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent, MferModule factory, MferActivity input) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // Wraps the creation-time activity so that the module's factory can reach it when the
    // controller is built.
    this.injectorComponent = (InstanceFactory) InstanceFactory.create(input);
    // The provider keeps the module and the wrapped activity from construction, and DoubleCheck
    // keeps the first controller it builds.
    this.fragmentStackControllerProvider = DoubleCheck.provider(new FragmentStackControllerFactory(factory, injectorComponent, 1));
  }


  @Override
  public final void inject(Object target) {
    MferActivity instance = (MferActivity) target;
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
    // Stored in the field named singleFragmentManager. The first call builds the controller and
    // later calls reuse it.
    instance.singleFragmentManager = fragmentStackControllerProvider.get();
  }

}
