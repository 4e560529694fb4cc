/*
 * Supplies a new AccountCreationSubcomponentFactory on each get(), bound to the holder's component
 * and its self field, and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ChatClientProvider implements Provider<Object> {
  public final AppComponentInjector appComponent;
  public ChatClientProvider(AppComponentInjector appComponent) {
    this.appComponent = appComponent;
  }


  @Override
  public final Object get() {
    return new AccountCreationSubcomponentFactory(appComponent.component, appComponent.self);
  }

}
