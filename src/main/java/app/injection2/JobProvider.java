/*
 * Returns, on every get, a new NotificationSettingsInjectorFactory built from the held
 * AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class JobProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public JobProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new NotificationSettingsInjectorFactory(injector.component, injector.self);
	}
}
