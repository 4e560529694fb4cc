/*
 * Supplies EULabelPageActivity's entry in the parent table: each get builds a new
 * EuLabelPageActivityInjectorFactory from the owner's component and self.
 */
package app.injection2;

import javax.inject.Provider;

public final class SecondDependencyProvider implements Provider<Object> {
  public final AppComponentInjector owner;

  public SecondDependencyProvider(AppComponentInjector owner) {
    this.owner = owner;
  }

  @Override
  public final Object get() {
    // Reads owner.component when get runs, not at construction, and relies on the parent
    // constructor having set it first.
    return new EuLabelPageActivityInjectorFactory(owner.component, owner.self);
  }
}
