/*
 * Builds the injector for a ChangeEmailActivity by passing both components, a new ActivityModule
 * and the activity to a new ChangeEmailActivityInjector.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.module.ActivityModule;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActivity;

public final class ChangeEmailActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public ChangeEmailActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // Anything but a ChangeEmailActivity fails the cast, and null fails requireNonNull. Each call
    // passes a new ActivityModule.
    ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) activity;
    Objects.requireNonNull(changeEmailActivity);
    // A new injector is returned on every call, so module and activity state is never shared
    // between activity instances through this factory.
    return new ChangeEmailActivityInjector(appComponent, activityComponent, new ActivityModule(), changeEmailActivity);
  }
}
