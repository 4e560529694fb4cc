/*
 * Builds the injector for an ImageViewerActivity. It checks the type and rejects null, then
 * returns a new ImageViewerActivitySubcomponent with just the two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.imageviewer.ImageViewerActivity;

public final class ImageViewerActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public ImageViewerActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // The cast guards the type and requireNonNull guards null. The activity is then discarded.
    Objects.requireNonNull((ImageViewerActivity) activity);
    return new ImageViewerActivitySubcomponent(appComponent, activityComponent);
  }
}
