/*
 * Builds the injector for a CasesFragment. create casts the object, rejects null, and returns a
 * new BrowserActivitySubcomponent with the app component, a fresh ByteEscaper module and the
 * fragment.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.cases.ui.ByteEscaper;
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment;

public final class BrowserActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public BrowserActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object fragment) {
    // A wrong type fails this cast with ClassCastException. A null passes it and is rejected by
    // requireNonNull.
    CasesFragment casesFragment = (CasesFragment) fragment;
    Objects.requireNonNull(casesFragment);
    return new BrowserActivitySubcomponent(appComponent, new ByteEscaper(), casesFragment);
  }
}
