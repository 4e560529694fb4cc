/*
 * Returns, on every get, a new ExamsFragmentInjectorFactory built from the held
 * AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class QueryProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public QueryProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new ExamsFragmentInjectorFactory(injector.component, injector.self);
	}
}
