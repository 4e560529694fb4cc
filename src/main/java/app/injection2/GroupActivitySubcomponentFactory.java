/*
 * Turns a GroupActivity into its injector by passing the app component, the activity-level
 * injector, a fresh GroupModule and the activity itself to GroupActivityInjector.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.group.info.GroupActivity;
import groupmodule.GroupModule;

public final class GroupActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public GroupActivitySubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object group) {
    GroupActivity input = (GroupActivity) group;
    // The cast accepts null, so this check is what rejects a missing activity before an injector
    // is built for it.
    Objects.requireNonNull(input);
    return new GroupActivityInjector(appComponent, activityComponent, new GroupModule(), input);
  }

}
