/*
 * Builds a new SplashSubcomponent for each create call, from the shared component and module only.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.splash.SplashActivity;

public final class SplashInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public SplashInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		// Only checked: null throws NullPointerException, and the activity itself is not passed
		// on.
		Objects.requireNonNull((SplashActivity) instance);
		return new SplashSubcomponent(this.component, this.module);
	}
}
