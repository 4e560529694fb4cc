/*
 * Supplies a new ChangeEmailActivityInjectorFactory on each get(), bound to the holder's component
 * and its self field, and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ProfileProvider implements Provider<Object> {
  public final AppComponentInjector appComponent;
  public ProfileProvider(AppComponentInjector appComponent) {
    this.appComponent = appComponent;
  }


  @Override
  public final Object get() {
    return new ChangeEmailActivityInjectorFactory(appComponent.component, appComponent.self);
  }

}
