/*
 * Creates a fresh MferActivitySubcomponent for each MferActivity, with a new MferModule and the
 * activity itself, which becomes the controller's source.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.mfer.MferActivity;
import mfer.MferModule;

public final class MferActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public MferActivitySubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object input) {
    MferActivity mode = (MferActivity) input;
    // Rejects a null activity here, because the cast alone lets null through.
    Objects.requireNonNull(mode);
    return new MferActivitySubcomponent(appComponent, activityComponent, new MferModule(), mode);
  }

}
