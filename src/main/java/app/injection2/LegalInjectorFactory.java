/*
 * Builds a new LegalSubcomponent for each create call, from the shared component and module plus a
 * fresh LegalModule.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import animation.factory.LegalModule;
import jp.co.prirevia.join.presentation.legal.LegalActivity;

public final class LegalInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public LegalInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		// Only checked: null throws NullPointerException here, and the activity is not passed to
		// the subcomponent.
		Objects.requireNonNull((LegalActivity) instance);
		return new LegalSubcomponent(this.component, this.module, new LegalModule());
	}
}
