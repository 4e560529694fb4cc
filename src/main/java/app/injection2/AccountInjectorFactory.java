/*
 * Builds the injector for a PasscodePromptFragment. create casts the given object, rejects null,
 * and returns a new AccountSubcomponent made from the app component, a fresh
 * AuthenticatedAccountModule and that fragment.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import animation.factory.AuthenticatedAccountModule;
import app.inject.session.PasscodePromptFragment;

public final class AccountInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public AccountInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object fragment) {
    // Any object that is not a PasscodePromptFragment throws ClassCastException here. Null passes
    // the cast and is stopped by the next line.
    PasscodePromptFragment passcodeFragment = (PasscodePromptFragment) fragment;
    Objects.requireNonNull(passcodeFragment);
    return new AccountSubcomponent(appComponent, new AuthenticatedAccountModule(), passcodeFragment);
  }
}
