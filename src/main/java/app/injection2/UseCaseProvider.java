/*
 * Supplies, as an untyped Provider, a user-activity subcomponent factory built from the injector
 * module's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

// 호출할 때마다 새 서브컴포넌트 팩토리를 만든다
public final class UseCaseProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public UseCaseProvider(AppComponentInjector module) {
		this.module = module;
	}

	@Override
	public final Object get() {
		return new UserActivitySubcomponentFactory(module.component, module.self);
	}
}
