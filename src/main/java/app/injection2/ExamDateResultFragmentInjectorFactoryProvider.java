/*
 * Every get() makes a new ExamDateResultFragmentInjectorFactory from the component and self fields
 * of the held AppComponentInjector, and no instance is kept between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class ExamDateResultFragmentInjectorFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public ExamDateResultFragmentInjectorFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ExamDateResultFragmentInjectorFactory(component.component, component.self);
  }
}
