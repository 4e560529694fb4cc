/*
 * Injector for FullScreenImageFragment that, on each inject, casts the instance and reads the
 * component's analyticsTracker and settingsStore providers.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.settings2.SettingsStore;
import jp.co.prirevia.join.presentation.media.FullScreenImageFragment;

public final class MediaSubcomponentInjector implements AndroidInjector {
	public final JoinAppComponent component;

	public MediaSubcomponentInjector(JoinAppComponent component) {
		super();
		this.component = component;
	}

	@Override
	public final void inject(Object instance) {
		FullScreenImageFragment fragment = (FullScreenImageFragment) instance;
		AnalyticsTracker analyticsTracker = this.component.analyticsTracker.get();
		// Null fails here with NullPointerException, after the tracker read and before
		// settingsStore is read.
		Objects.requireNonNull(fragment);
		SettingsStore settingsStore = this.component.settingsStore.get();
	}
}
