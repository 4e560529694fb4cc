/*
 * Returns, on every get, a new GroupSelectionSubcomponentFactory built from the held
 * AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class EntityProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public EntityProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new GroupSelectionSubcomponentFactory(injector.component, injector.self);
	}
}
