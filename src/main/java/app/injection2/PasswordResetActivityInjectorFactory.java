/*
 * Builds the injector for a PasswordResetFragment. create casts the object, rejects null, and
 * returns a new PasswordResetFragmentInjector with the app component, a fresh PasswordResetModule
 * and the fragment.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import animation.factory.PasswordResetModule;
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment;

public final class PasswordResetActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public PasswordResetActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object fragment) {
    // Any other type fails this cast with ClassCastException. Null passes the cast and is rejected
    // by requireNonNull. A new PasswordResetModule is made on every call, so no two injectors
    // share one.
    PasswordResetFragment passwordResetFragment = (PasswordResetFragment) fragment;
    Objects.requireNonNull(passwordResetFragment);
    return new PasswordResetFragmentInjector(appComponent, new PasswordResetModule(), passwordResetFragment);
  }
}
