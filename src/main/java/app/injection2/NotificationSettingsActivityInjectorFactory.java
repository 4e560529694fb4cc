/*
 * Hands each NotificationSettingsActivity to a new NotificationSettingsActivitySubcomponent,
 * together with the component and parent given at construction.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity;

/**
 * Makes a new NotificationSettingsActivitySubcomponent for each activity, with a fresh ActivityModule
 * instance every time.
 */
public final class NotificationSettingsActivityInjectorFactory implements AndroidInjector.Factory {

    /**
     * Both fields are passed unchanged to every subcomponent this factory creates.
     */
    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public NotificationSettingsActivityInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // A null activity throws NullPointerException here, and a non-NotificationSettingsActivity
        // throws ClassCastException when cast below.
        Objects.requireNonNull(activity);
        return new NotificationSettingsActivitySubcomponent(this.component, this.parent, new app.module.ActivityModule(), (NotificationSettingsActivity) activity);
    }
}
