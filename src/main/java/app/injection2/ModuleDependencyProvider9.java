/*
 * A javax.inject Provider whose get returns a new EegBrowserActivitySubcomponentFactory on each
 * call, built from the stored injector's component and self.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModuleDependencyProvider9 implements Provider<Object> {
  public final AppComponentInjector activityComponent;

  public ModuleDependencyProvider9(AppComponentInjector activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get() {
    return new EegBrowserActivitySubcomponentFactory(activityComponent.component, activityComponent.self);
  }
}
