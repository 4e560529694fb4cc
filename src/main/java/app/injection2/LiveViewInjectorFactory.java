/*
 * Turns each LiveViewActivity passed to create into a new LiveViewActivitySubcomponent holding the
 * shared component and module plus a fresh LiveViewModule.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import injection.LiveViewModule;
import jp.co.prirevia.join.presentation.liveview.LiveViewActivity;

public final class LiveViewInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public LiveViewInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		LiveViewActivity activity = (LiveViewActivity) instance;
		// Null passes the cast and fails here with NullPointerException; other classes fail at the
		// cast.
		Objects.requireNonNull(activity);
		return new LiveViewActivitySubcomponent(this.component, this.module, new LiveViewModule(), activity);
	}
}
