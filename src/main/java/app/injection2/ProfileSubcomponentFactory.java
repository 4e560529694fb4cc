/*
 * Accepts an EmailChangeConfirmationFragment and returns a BaseInjectorFactory built from the app
 * component alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import app.dialog.models.EmailChangeConfirmationFragment;

import java.util.Objects;

public final class ProfileSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public ProfileSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The fragment is used only for the type and null checks. A wrong type throws
        // ClassCastException, and null throws NullPointerException.
        Objects.requireNonNull((EmailChangeConfirmationFragment) instance);
        return new BaseInjectorFactory(component);
    }
}
