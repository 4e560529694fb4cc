/*
 * Creates a fresh EegViewerSubcomponent for each EegViewerActivity, with a new EegViewerModule and
 * the activity itself, from which the subcomponent reads its ids.
 */
package app.injection2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity;
import modules.EegViewerModule;

public final class EegViewerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityComponent;
  public EegViewerSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }


  @Override
  public final dagger.android.AndroidInjector create(Object factory) {
    EegViewerActivity input = (EegViewerActivity) factory;
    // Rejects a null activity here, because the cast alone lets null through.
    Objects.requireNonNull(input);
    return new EegViewerSubcomponent(appComponent, activityComponent, new EegViewerModule(), input);
  }

}
