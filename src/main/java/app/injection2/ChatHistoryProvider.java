/*
 * Supplies a new CaseTimestampRegistrationInjectorFactory on each get(), bound to the holder's
 * component and its self field, and caches nothing.
 */
package app.injection2;

import javax.inject.Provider;

public final class ChatHistoryProvider implements Provider<Object> {
  public final AppComponentInjector appComponent;
  public ChatHistoryProvider(AppComponentInjector appComponent) {
    this.appComponent = appComponent;
  }


  @Override
  public final Object get() {
    return new CaseTimestampRegistrationInjectorFactory(appComponent.component, appComponent.self);
  }

}
