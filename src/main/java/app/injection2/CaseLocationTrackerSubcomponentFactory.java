/*
 * Makes injectors for CaseLocationTrackerService. create throws NullPointerException on a null
 * service. Otherwise it returns a new CaseLocationTrackerMembersInjector built from appComponent
 * alone, so every call yields a fresh injector and all of them share the same app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.service.evmeria.CaseLocationTrackerService;

public final class CaseLocationTrackerSubcomponentFactory
    implements AndroidInjector.Factory<CaseLocationTrackerService> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public CaseLocationTrackerSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<CaseLocationTrackerService> create(
      CaseLocationTrackerService caseLocationTrackerService) {
    Objects.requireNonNull(caseLocationTrackerService);
    return new CaseLocationTrackerMembersInjector(appComponent);
  }
}
