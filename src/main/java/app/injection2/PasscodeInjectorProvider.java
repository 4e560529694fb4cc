/*
 * Returns, on every get, a new PasscodeInjectorFactory built from the held AppComponentInjector's
 * component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class PasscodeInjectorProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public PasscodeInjectorProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new PasscodeInjectorFactory(injector.component, injector.self);
	}
}
