/*
 * Creates a new TermsOfUseActivityInjector for each TermsOfUseActivity, passing the shared
 * component and the activity-level AppComponentInjector.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.legal.TermsOfUseActivity;

public final class TermsOfUseActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public TermsOfUseActivitySubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The argument must be a non-null TermsOfUseActivity. Other types throw ClassCastException
        // and null throws NullPointerException before any injector is created.
        Objects.requireNonNull((TermsOfUseActivity) obj);
        return new TermsOfUseActivityInjector(component, activityComponent);
    }
}
