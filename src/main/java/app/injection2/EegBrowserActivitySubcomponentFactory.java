/*
 * Hands out a new EegBrowserActivityInjector for each EegBrowserActivity, giving it both the
 * shared component and the activity-level AppComponentInjector.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.eeg.browser.EegBrowserActivity;

public final class EegBrowserActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public EegBrowserActivitySubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Casting throws ClassCastException for any other type. A null passes the cast and is
        // stopped by requireNonNull on the next line.
        EegBrowserActivity eegBrowserActivity = (EegBrowserActivity) obj;
        Objects.requireNonNull(eegBrowserActivity);
        return new EegBrowserActivityInjector(component, activityComponent);
    }
}
