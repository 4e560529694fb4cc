/*
 * Turns a CallsFragment into a new CallsFragmentInjector bound to the shared component, with one
 * injector built per create call.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.call.history.CallsFragment;

public final class CallsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public CallsFragmentSubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null, so
        // an injector is made only for a real CallsFragment.
        Objects.requireNonNull((CallsFragment) obj);
        return new CallsFragmentInjector(component);
    }
}
