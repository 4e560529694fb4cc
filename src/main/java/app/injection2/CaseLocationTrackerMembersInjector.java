/*
 * Sets a CaseLocationTrackerService's caseLocationTracker field from the app component's
 * locationSource provider on each inject call. The injector keeps only the app component
 * reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.service.evmeria.CaseLocationTrackerService;

public final class CaseLocationTrackerMembersInjector
    implements AndroidInjector<CaseLocationTrackerService> {
  public final JoinAppComponent appComponent;

  public CaseLocationTrackerMembersInjector(JoinAppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(CaseLocationTrackerService service) {
    service.caseLocationTracker = appComponent.locationSource.get();
  }
}
