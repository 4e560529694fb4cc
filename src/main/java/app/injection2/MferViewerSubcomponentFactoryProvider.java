/*
 * Each get() call builds a separate MferViewerSubcomponentFactory from the held
 * AppComponentInjector's component and self fields, and none is reused.
 */
package app.injection2;

import javax.inject.Provider;

public final class MferViewerSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentInjector component;

  public MferViewerSubcomponentFactoryProvider(AppComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new MferViewerSubcomponentFactory(component.component, component.self);
  }
}
