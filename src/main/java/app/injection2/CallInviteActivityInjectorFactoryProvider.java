/*
 * Each get() call builds a new CallInviteActivityInjectorFactory from the held
 * AppComponentInjector's component and self fields, and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class CallInviteActivityInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public CallInviteActivityInjectorFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CallInviteActivityInjectorFactory(component.component, component.self);
  }
}
