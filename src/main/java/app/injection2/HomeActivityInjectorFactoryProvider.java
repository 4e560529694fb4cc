/*
 * Every get() yields a new HomeActivityInjectorFactory made from the component and self fields of
 * the held AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class HomeActivityInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public HomeActivityInjectorFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new HomeActivityInjectorFactory(component.component, component.self);
  }
}
