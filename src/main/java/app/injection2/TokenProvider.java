/*
 * Returns, on every get, a new PdfSelectionConfirmationActivitySubcomponentFactory built from the
 * held AppComponentInjector's component and self fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class TokenProvider implements Provider<Object> {
	public final AppComponentInjector module;

	public TokenProvider(AppComponentInjector module) {
		super();
		this.module = module;
	}

	@Override
	public final Object get() {
		AppComponentInjector injector = this.module;
		return new PdfSelectionConfirmationActivitySubcomponentFactory(injector.component, injector.self);
	}
}
