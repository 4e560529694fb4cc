/*
 * Turns a CreateChatActivity into a CreateChatInjector built from the component and the parent;
 * the dispatcher calls create and then calls inject on the result.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.chat.create.CreateChatActivity;

public final class CreateChatInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public CreateChatInjectorFactory(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final AndroidInjector create(Object o) {
    // The activity is only checked here, not kept: the cast rejects other types, requireNonNull
    // rejects null, and the injector receives the object later through its own inject.
    Objects.requireNonNull((CreateChatActivity) o);
    return new CreateChatInjector(component, parentInjector);
  }
}
