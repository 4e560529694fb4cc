/*
 * Supplies, as an untyped Provider, a ReceiverInjectorFactory2 built from the injector module's
 * component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

// 호출할 때마다 새 서브컴포넌트 팩토리를 만든다
public final class ServiceProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public ServiceProvider(AppComponentInjector module) {
		this.module = module;
	}

	@Override
	public final Object get() {
		return new ReceiverInjectorFactory2(module.component, module.self);
	}
}
