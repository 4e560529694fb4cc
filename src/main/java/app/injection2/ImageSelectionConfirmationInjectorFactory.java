/*
 * Returns a new ImageSelectionConfirmationInjector for each ImageSelectionConfirmationActivity,
 * built from the component and the parent.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity;

public final class ImageSelectionConfirmationInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public ImageSelectionConfirmationInjectorFactory(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final AndroidInjector create(Object o) {
    // The argument is checked for type and null but not stored; the returned injector receives the
    // activity only when the dispatcher calls its inject.
    Objects.requireNonNull((ImageSelectionConfirmationActivity) o);
    return new ImageSelectionConfirmationInjector(component, parentInjector);
  }
}
