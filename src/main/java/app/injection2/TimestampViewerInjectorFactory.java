/*
 * Hands each TalneNoFragment given to create to a new TimestampViewerSubcomponent, with the shared
 * component and a new DebugLog; the AppComponentInjector field is held but not passed.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.inject.emgcase.DebugLog;
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoFragment;

/**
 * Creates a TimestampViewerSubcomponent around the given TalneNoFragment.
 */
public final class TimestampViewerInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public TimestampViewerInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		TalneNoFragment fragment = (TalneNoFragment) instance;
		// Null passes the cast and throws NullPointerException here; other classes fail at the
		// cast.
		Objects.requireNonNull(fragment);
		return new TimestampViewerSubcomponent(this.component, new DebugLog(), fragment);
	}
}
