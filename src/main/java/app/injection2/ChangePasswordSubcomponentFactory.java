/*
 * Creates a ChangePasswordInjector for a ChangePasswordActivity, building a new injector, and so a
 * new cached view-model provider, on each create call.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordActivity;

public final class ChangePasswordSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public ChangePasswordSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The activity is only type- and null-checked. A wrong type throws ClassCastException,
        // null throws NullPointerException, and the injector is built without the activity.
        Objects.requireNonNull((ChangePasswordActivity) instance);
        return new ChangePasswordInjector(component, guideInjectorFactory);
    }
}
