/*
 * Returns a new SessionLockInjector for each SessionLockDialogFragment; that injector is built
 * from the component alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.sessionlock.SessionLockDialogFragment;

public final class SessionLockInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public SessionLockInjectorFactory(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final AndroidInjector create(Object o) {
    // The checks reject a wrong type with ClassCastException and null with NullPointerException;
    // the fragment itself is not kept.
    Objects.requireNonNull((SessionLockDialogFragment) o);
    return new SessionLockInjector(component);
  }
}
