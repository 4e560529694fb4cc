/*
 * Builds an injector for each CaseTimestampRegistrationActivity that the dispatcher passes to
 * create, bundling the component, the parent, a new CaseTimestampRegistrationModule and the
 * activity itself.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity;
import modules.CaseTimestampRegistrationModule;

public final class CaseTimestampRegistrationInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public CaseTimestampRegistrationInjectorFactory(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final AndroidInjector create(Object o) {
    CaseTimestampRegistrationActivity instance = (CaseTimestampRegistrationActivity) o;
    // A null argument passes the cast, so requireNonNull is the step that rejects it with
    // NullPointerException; a wrong type has already failed with ClassCastException.
    Objects.requireNonNull(instance);
    // The activity and a fresh module are passed on each call, so any state the module holds
    // belongs to a single create call.
    return new CaseTimestampRegistrationInjector(component, parentInjector, new CaseTimestampRegistrationModule(), instance);
  }
}
