/*
 * Returns, on every get, a new LoginFragmentInjectorFactory built from the held
 * AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class ServiceProvider2 implements Provider<Object> {
	public final AppComponentInjector module;

	public ServiceProvider2(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new LoginFragmentInjectorFactory(injector.component, injector.self);
	}
}
