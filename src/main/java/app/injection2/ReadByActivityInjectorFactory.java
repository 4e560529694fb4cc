/*
 * Turns each ReadByActivity into its own ReadByActivityInjector, reusing the component and parent
 * given at construction for every one.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.presentation.exam.PatientSearchModule;
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity;

/**
 * Makes a new ReadByActivityInjector for each ReadByActivity, with a new PatientSearchModule every
 * time.
 */
public final class ReadByActivityInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public ReadByActivityInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // Null throws NullPointerException here. The new module is created before the cast is
        // evaluated, and a non-ReadByActivity then throws ClassCastException.
        Objects.requireNonNull(activity);
        return new ReadByActivityInjector(this.component, this.parent, new PatientSearchModule(), (ReadByActivity) activity);
    }
}
