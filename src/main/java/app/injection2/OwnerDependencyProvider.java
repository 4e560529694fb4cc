/*
 * Supplies LegalActivity's entry in the parent table: each get builds a new LegalInjectorFactory
 * from the owner's component and self.
 */
package app.injection2;

import javax.inject.Provider;

public final class OwnerDependencyProvider implements Provider<Object> {
  public final AppComponentInjector owner;

  public OwnerDependencyProvider(AppComponentInjector owner) {
    this.owner = owner;
  }

  @Override
  public final Object get() {
    // A new factory is created on every call, so no factory instance is shared between lookups.
    return new LegalInjectorFactory(owner.component, owner.self);
  }
}
