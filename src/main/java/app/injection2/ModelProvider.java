/*
 * Returns, on every get, a new CaseCreationSubcomponentFactory built from the held
 * AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModelProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public ModelProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new CaseCreationSubcomponentFactory(injector.component, injector.self);
	}
}
