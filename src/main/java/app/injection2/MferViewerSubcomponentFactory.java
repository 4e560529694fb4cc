/*
 * create throws NullPointerException if the activity is null. Otherwise it returns a new
 * MferViewerMembersInjector over the stored appComponent and activityModule, so each call yields a
 * separate injector sharing the same two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.mfer.MferViewerActivity;

public final class MferViewerSubcomponentFactory
    implements AndroidInjector.Factory<MferViewerActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public MferViewerSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<MferViewerActivity> create(MferViewerActivity mferViewerActivity) {
    Objects.requireNonNull(mferViewerActivity);
    return new MferViewerMembersInjector(appComponent, activityModule);
  }
}
