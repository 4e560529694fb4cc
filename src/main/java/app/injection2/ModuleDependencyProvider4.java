/*
 * A javax.inject Provider whose get builds a new ProfileInjectorFactory on every call from the
 * stored injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModuleDependencyProvider4 implements Provider<Object> {
  public final AppComponentInjector activityComponent;

  public ModuleDependencyProvider4(AppComponentInjector activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get() {
    return new ProfileInjectorFactory(activityComponent.component, activityComponent.self);
  }
}
