/*
 * Creates the injector for a ProfileActivity. create casts the argument to that type and checks
 * that it is non-null, so a wrong type or null throws. It then returns a new ProfileSubcomponent
 * built from the app component and the parent injector.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.ProfileActivity;

public final class ProfileInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;

    public final AppComponentInjector parentComponent;

    public ProfileInjectorFactory(JoinAppComponent appComponent, AppComponentInjector parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object injectedInstance) {
        Objects.requireNonNull((ProfileActivity) injectedInstance);
        return new ProfileSubcomponent(appComponent, parentComponent);
    }
}
