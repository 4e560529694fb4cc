/*
 * Returns, on every get, a new ActionReceiverInjectorFactory built from the held
 * AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public ConfigProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new ActionReceiverInjectorFactory(injector.component, injector.self);
	}
}
