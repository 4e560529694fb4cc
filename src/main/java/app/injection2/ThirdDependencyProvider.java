/*
 * Supplies EmailVerificationFragment's entry in the parent table: each get builds a new
 * EmailVerificationSubcomponentFactory from the owner's component and self.
 */
package app.injection2;

import javax.inject.Provider;

public final class ThirdDependencyProvider implements Provider<Object> {
  public final AppComponentInjector owner;

  public ThirdDependencyProvider(AppComponentInjector owner) {
    this.owner = owner;
  }

  @Override
  public final Object get() {
    // Because the factory is created per call, each lookup receives its own
    // EmailVerificationSubcomponentFactory instance.
    return new EmailVerificationSubcomponentFactory(owner.component, owner.self);
  }
}
