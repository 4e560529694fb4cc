/*
 * Builds the injector for an EULabelPageActivity. create checks the type and rejects null, then
 * returns a new EuLabelPageActivitySubcomponent holding only the two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.eu_label.EULabelPageActivity;

public final class EuLabelPageActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public EuLabelPageActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // The cast rejects other types and requireNonNull rejects null. The activity is then dropped,
    // because the subcomponent takes no per-activity argument.
    Objects.requireNonNull((EULabelPageActivity) activity);
    return new EuLabelPageActivitySubcomponent(appComponent, activityComponent);
  }
}
