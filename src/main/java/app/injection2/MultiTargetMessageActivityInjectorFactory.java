/*
 * Turns each activity handed to create into a dedicated MultiTargetMessageActivityInjector,
 * passing along the component and parent this factory was constructed with.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import animation.factory.MultiTargetMessageModule;
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity;

/**
 * Makes a new MultiTargetMessageActivityInjector for each activity. Each one gets its own
 * MultiTargetMessageModule and its own scoped providers.
 */
public final class MultiTargetMessageActivityInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public MultiTargetMessageActivityInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // Null throws NullPointerException here; a non-MultiTargetMessageActivity throws
        // ClassCastException in the cast below, before any injector is built.
        Objects.requireNonNull(activity);
        return new MultiTargetMessageActivityInjector(this.component, this.parent, new MultiTargetMessageModule(), (MultiTargetMessageActivity) activity);
    }
}
