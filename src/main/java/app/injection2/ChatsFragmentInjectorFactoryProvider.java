/*
 * get() constructs a fresh ChatsFragmentInjectorFactory on each call, passing along the component
 * and self fields of the wrapped AppComponentInjector.
 */
package app.injection2;

import javax.inject.Provider;

public final class ChatsFragmentInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public ChatsFragmentInjectorFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ChatsFragmentInjectorFactory(component.component, component.self);
  }
}
