/*
 * get() returns a fresh ExamDetailsInjectorFactory per call, built from the wrapped
 * AppComponentInjector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ExamDetailsInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public ExamDetailsInjectorFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ExamDetailsInjectorFactory(component.component, component.self);
  }
}
