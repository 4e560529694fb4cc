/*
 * Creates a ChangeEmailFragmentInjector for a ChangeEmailFragment and passes it only the shared
 * component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailFragment;

public final class ChangeEmailActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public ChangeEmailActivitySubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The argument must be a non-null ChangeEmailFragment. Any other type throws
        // ClassCastException and a null throws NullPointerException before an injector exists.
        Objects.requireNonNull((ChangeEmailFragment) obj);
        return new ChangeEmailFragmentInjector(component);
    }
}
