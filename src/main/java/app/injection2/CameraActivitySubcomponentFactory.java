/*
 * Turns a CameraActivity into its injector by passing the app component, the activity-level
 * injector, a fresh CameraModule and the activity itself to CameraActivityInjector.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.camera.CameraActivity;
import modules.CameraModule;

public final class CameraActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public CameraActivitySubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object user) {
    CameraActivity input = (CameraActivity) user;
    // The cast accepts null, so this check is what rejects a missing activity before an injector
    // is built for it.
    Objects.requireNonNull(input);
    return new CameraActivityInjector(appComponent, activityComponent, new CameraModule(), input);
  }

}
