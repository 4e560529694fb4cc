/*
 * Supplies ChangeEmailActivitySubcomponentFactory instances. Every get() builds a new one from the
 * held AppComponentInjector's component and self fields and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ChangeEmailActivitySubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public ChangeEmailActivitySubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ChangeEmailActivitySubcomponentFactory(component.component, component.self);
  }
}
