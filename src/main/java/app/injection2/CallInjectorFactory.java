/*
 * Builds a CallSubcomponent for a CallActivity after checking the instance's type and that it is
 * not null, handing over both components, a fresh CallModule and the activity itself.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import di.CallModule;
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity;

public final class CallInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public CallInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        // The activity is passed on to the subcomponent, so each CallSubcomponent is tied to the
        // activity it was made for; a wrong type fails here with ClassCastException.
        final CallActivity activity = (CallActivity) instance;
        Objects.requireNonNull(activity);
        return new CallSubcomponent(appComponent, activityComponent, new CallModule(), activity);
    }

}
