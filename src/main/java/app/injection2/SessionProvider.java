/*
 * Returns, on every get, a new LiveViewInjectorFactory built from the held AppComponentInjector's
 * component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class SessionProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public SessionProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new LiveViewInjectorFactory(injector.component, injector.self);
	}
}
