/*
 * Creates a fresh AuthenticationActivitySubcomponent for each activity it is given, passing on the
 * shared component and parent plus a new AuthenticationModule.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.authentication.AuthenticationModule;
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity;

public final class AuthenticationActivityInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public AuthenticationActivityInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // Null fails here with NullPointerException; a non-null object of another type fails on
        // the cast below with ClassCastException.
        Objects.requireNonNull(activity);
        return new AuthenticationActivitySubcomponent(this.component, this.parent, new AuthenticationModule(), (AuthenticationActivity) activity);
    }
}
