/*
 * create throws NullPointerException for a null service. Otherwise it returns a new
 * QuickActionServiceMembersInjector built from appComponent alone, so each call gives a separate
 * injector whose only state is that shared app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.service.QuickActionService;

public final class QuickActionServiceSubcomponentFactory
    implements AndroidInjector.Factory<QuickActionService> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public QuickActionServiceSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<QuickActionService> create(QuickActionService quickActionService) {
    Objects.requireNonNull(quickActionService);
    return new QuickActionServiceMembersInjector(appComponent);
  }
}
