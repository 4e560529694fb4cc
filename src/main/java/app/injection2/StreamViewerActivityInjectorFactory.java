/*
 * Builds the injector for a StreamViewerActivity. It checks the type and rejects null, then
 * returns a new StreamViewerActivitySubcomponent with just the two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.group.info.stream.StreamViewerActivity;

public final class StreamViewerActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public StreamViewerActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // The cast enforces the type and requireNonNull rejects null. The activity itself is not
    // handed on.
    Objects.requireNonNull((StreamViewerActivity) activity);
    return new StreamViewerActivitySubcomponent(appComponent, activityComponent);
  }
}
