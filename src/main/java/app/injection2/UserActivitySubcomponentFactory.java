/*
 * Builds a UserActivitySubcomponent for each UserActivity, passing a plain new Object as the
 * module argument along with the activity.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.user_contact.UserActivity;

public final class UserActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public UserActivitySubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object mode) {
    UserActivity input = (UserActivity) mode;
    // The cast lets null through, so this check stops a null activity before it is wrapped.
    Objects.requireNonNull(input);
    return new UserActivitySubcomponent(appComponent, activityComponent, new Object(), input);
  }

}
