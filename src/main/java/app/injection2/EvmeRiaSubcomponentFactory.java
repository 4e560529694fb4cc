package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity;
import casemodule.ClinicalCaseModule;

/**
 * Unlike most factories here, this one passes the activity itself and a new ClinicalCaseModule, so
 * each injector is bound to one activity.
 */
public final class EvmeRiaSubcomponentFactory
    implements AndroidInjector.Factory<EvmeRiaActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public EvmeRiaSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<EvmeRiaActivity> create(
      EvmeRiaActivity evmeRiaActivity) {
    // A null activity must fail here because the injector constructor wraps it in an
    // ActivityHolder.
    Objects.requireNonNull(evmeRiaActivity);
    return new EvmeRiaMembersInjector(
        appComponent, activityModule, new ClinicalCaseModule(), evmeRiaActivity);
  }
}
