/*
 * Turns each CallDetailsActivity passed to create into a new CallDetailsActivitySubcomponent that
 * holds the shared component and module plus a fresh CallDetailsModule.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import animation.factory.CallDetailsModule;
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity;

public final class CallDetailsInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public CallDetailsInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		CallDetailsActivity activity = (CallDetailsActivity) instance;
		// A null instance passes the cast and is rejected here with NullPointerException; another
		// type fails earlier, at the cast, with ClassCastException.
		Objects.requireNonNull(activity);
		return new CallDetailsActivitySubcomponent(this.component, this.module, new CallDetailsModule(), activity);
	}
}
