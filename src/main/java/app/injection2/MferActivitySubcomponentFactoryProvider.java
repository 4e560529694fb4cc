/*
 * get() returns a freshly built MferActivitySubcomponentFactory, created from the wrapped
 * AppComponentInjector's component and self fields on each call.
 */
package app.injection2;

import javax.inject.Provider;

public final class MferActivitySubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public MferActivitySubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new MferActivitySubcomponentFactory(component.component, component.self);
  }
}
