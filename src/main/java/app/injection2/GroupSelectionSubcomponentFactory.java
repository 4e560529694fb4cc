/*
 * create throws NullPointerException for a null GroupSelectionActivity. Otherwise it returns a new
 * GroupSelectionSubcomponent built from the stored appComponent and activityModule. The returned
 * injector holds no reference to the activity, so it can inject any GroupSelectionActivity.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.group.selection.GroupSelectionActivity;

public final class GroupSelectionSubcomponentFactory
    implements AndroidInjector.Factory<GroupSelectionActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public GroupSelectionSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<GroupSelectionActivity> create(
      GroupSelectionActivity groupSelectionActivity) {
    Objects.requireNonNull(groupSelectionActivity);
    return new GroupSelectionSubcomponent(appComponent, activityModule);
  }
}
