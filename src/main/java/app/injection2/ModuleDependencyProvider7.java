/*
 * A javax.inject Provider whose get returns a new ImageEditActivitySubcomponentFactory on each
 * call, made from the stored injector's component and self.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModuleDependencyProvider7 implements Provider<Object> {
  public final AppComponentInjector activityComponent;

  public ModuleDependencyProvider7(AppComponentInjector activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get() {
    return new ImageEditActivitySubcomponentFactory(activityComponent.component, activityComponent.self);
  }
}
