/*
 * Builds a PdfViewerSubcomponent for a PdfViewerActivity from the app component and the
 * activity-level injector.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.PdfViewerActivity;

public final class PdfViewerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public PdfViewerSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object mode) {
    PdfViewerActivity input = (PdfViewerActivity) mode;
    // The activity is only cast and null-checked and is not passed on to the subcomponent.
    Objects.requireNonNull(input);
    return new PdfViewerSubcomponent(appComponent, activityComponent);
  }

}
