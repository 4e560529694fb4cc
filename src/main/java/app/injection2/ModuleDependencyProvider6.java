/*
 * A javax.inject Provider whose get builds a new NotificationSoundInjectorFactory on every call
 * from the stored injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModuleDependencyProvider6 implements Provider<Object> {
  public final AppComponentInjector activityComponent;

  public ModuleDependencyProvider6(AppComponentInjector activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get() {
    return new NotificationSoundInjectorFactory(activityComponent.component, activityComponent.self);
  }
}
