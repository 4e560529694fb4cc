/*
 * Returns, for an ExamDetailsFragment, a new ExamDetailsInjector that is built from the component
 * alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment;

public final class ExamDetailsInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public ExamDetailsInjectorFactory(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final AndroidInjector create(Object o) {
    // The cast throws ClassCastException for a wrong type and requireNonNull throws
    // NullPointerException for null. Either way no injector is created, and the fragment itself is
    // not passed on.
    Objects.requireNonNull((ExamDetailsFragment) o);
    return new ExamDetailsInjector(component);
  }
}
