/*
 * Handles injection for an EmailChangeConfirmationFragment. inject casts the given object to that
 * fragment type, reads the analytics tracker from the app component, and then requires the
 * fragment to be non-null.
 */
package app.injection2;

import app.analytics.AnalyticsTracker;
import app.dialog.models.EmailChangeConfirmationFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class BaseInjectorFactory implements AndroidInjector {
    public final JoinAppComponent appComponent;

    public BaseInjectorFactory(JoinAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails this cast with ClassCastException before a provider is read.
        EmailChangeConfirmationFragment injectedInstance = (EmailChangeConfirmationFragment) instance;
        AnalyticsTracker analyticsTracker = appComponent.analyticsTracker.get();
        Objects.requireNonNull(injectedInstance);
    }
}
