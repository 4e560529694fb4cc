/*
 * Builds a new PasscodeConfirmationSubcomponent for each create call, from the shared component
 * and module only.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity;

public final class PasscodeInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public PasscodeInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		// The activity is only cast and null-checked; it is not passed to the subcomponent.
		Objects.requireNonNull((PasscodeConfirmationActivity) instance);
		return new PasscodeConfirmationSubcomponent(this.component, this.module);
	}
}
