/*
 * Creates a new ForwardFragmentInjector for each ForwardFragment and binds it only to the shared
 * component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.activities.chat.forward.ForwardFragment;

public final class ForwardFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public ForwardFragmentSubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null, so
        // an injector is built only for a real ForwardFragment.
        Objects.requireNonNull((ForwardFragment) obj);
        return new ForwardFragmentInjector(component);
    }
}
