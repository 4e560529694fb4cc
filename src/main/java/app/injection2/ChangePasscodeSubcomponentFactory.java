/*
 * Builds a ChangePasscodeSubcomponent for a ChangePasscodeActivity from the app component and the
 * activity-level injector.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity;

public final class ChangePasscodeSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public ChangePasscodeSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object mode) {
    ChangePasscodeActivity input = (ChangePasscodeActivity) mode;
    // The activity is only cast and null-checked and is not passed on, so the subcomponent depends
    // only on the two components.
    Objects.requireNonNull(input);
    return new ChangePasscodeSubcomponent(appComponent, activityComponent);
  }

}
