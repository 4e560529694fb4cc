/*
 * Builds the injector for a LoginFragment. create casts the object, rejects null, and returns a
 * new LoginFragmentInjector with the app component, a fresh LoginModule and the fragment.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.di.login.LoginModule;
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment;

public final class LoginFragmentInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public LoginFragmentInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object fragment) {
    // Objects of any other type throw ClassCastException here. A null reaches requireNonNull on
    // the next line and is rejected.
    LoginFragment loginFragment = (LoginFragment) fragment;
    Objects.requireNonNull(loginFragment);
    return new LoginFragmentInjector(appComponent, new LoginModule(), loginFragment);
  }
}
