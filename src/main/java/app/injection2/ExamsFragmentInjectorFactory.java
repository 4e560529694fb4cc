/*
 * Builds the injector for an ExamsFragment. It checks the type and rejects null, then returns a
 * new ExamsFragmentSubcomponent that needs only the app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.home.exams.ExamsFragment;

public final class ExamsFragmentInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public ExamsFragmentInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object fragment) {
    // The fragment is only checked, not passed on, because ExamsFragmentSubcomponent takes no
    // fragment.
    Objects.requireNonNull((ExamsFragment) fragment);
    return new ExamsFragmentSubcomponent(appComponent);
  }
}
