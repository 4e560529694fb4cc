/*
 * Each get() returns a new CaseLocationTrackerSubcomponentFactory built from the held
 * AppComponentInjector's component and self fields, so callers never share a factory.
 */
package app.injection2;

import javax.inject.Provider;

public final class CaseLocationTrackerSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public CaseLocationTrackerSubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CaseLocationTrackerSubcomponentFactory(component.component, component.self);
  }
}
