/*
 * Creates a HomeActivityInjector per activity with its own HomeActivityModule, so each activity
 * gets its own memoized initial page and view model factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.di.core.HomeActivityModule;
import jp.co.prirevia.join.presentation.home.HomeActivity;

public final class HomeActivityInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public HomeActivityInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // Null throws NullPointerException here; any non-HomeActivity throws ClassCastException in
        // the cast below.
        Objects.requireNonNull(activity);
        return new HomeActivityInjector(this.component, this.parent, new HomeActivityModule(), (HomeActivity) activity);
    }
}
