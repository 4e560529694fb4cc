/*
 * A javax.inject Provider whose get returns a new AddContactSubcomponentFactory on each call, made
 * from the stored injector's component and self.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModuleDependencyProvider3 implements Provider<Object> {
  public final AppComponentInjector activityComponent;

  public ModuleDependencyProvider3(AppComponentInjector activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get() {
    return new AddContactSubcomponentFactory(activityComponent.component, activityComponent.self);
  }
}
