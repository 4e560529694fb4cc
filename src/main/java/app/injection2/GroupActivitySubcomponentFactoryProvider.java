/*
 * get() creates a GroupActivitySubcomponentFactory each time it is called, using the component and
 * self fields of the wrapped AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class GroupActivitySubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public GroupActivitySubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new GroupActivitySubcomponentFactory(component.component, component.self);
  }
}
