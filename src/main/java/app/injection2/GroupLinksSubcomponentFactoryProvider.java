/*
 * Builds a new GroupLinksSubcomponentFactory on every get(), passing the held
 * AppComponentInjector's component and self fields, and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class GroupLinksSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public GroupLinksSubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new GroupLinksSubcomponentFactory(component.component, component.self);
  }
}
