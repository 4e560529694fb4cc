/*
 * Injects a PdfViewerActivity with the shared app services only: analytics, application
 * information, the update manager, the location source, the external interaction manager, an
 * injector dispatcher from the activity-level injector, and the session enforcer. It keeps no
 * providers of its own, so each inject call asks the app component's providers again.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.presentation.media.PdfViewerActivity;

public final class PdfViewerSubcomponent implements dagger.android.AndroidInjector {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public PdfViewerSubcomponent(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final void inject(Object target) {
    // A null target passes this cast and then fails with a NullPointerException at the first field
    // assignment.
    PdfViewerActivity instance = (PdfViewerActivity) target;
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
  }

}
