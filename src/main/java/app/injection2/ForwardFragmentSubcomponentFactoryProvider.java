/*
 * Hands out ForwardFragmentSubcomponentFactory instances, one new object per get() call, each
 * built from the held AppComponentInjector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ForwardFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public ForwardFragmentSubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ForwardFragmentSubcomponentFactory(component.component, component.self);
  }
}
