/*
 * Builds a CaseTimestampRegistrationInjectorImpl for a CaseTimestampRegistrationFragment, giving
 * it the app component, a new ComponentFactory and the fragment.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import app.talneno.ComponentFactory;
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment;

public final class CaseTimestampRegistrationInjectorFactory2 implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public CaseTimestampRegistrationInjectorFactory2(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        // A wrong type fails with ClassCastException and null with NullPointerException, before
        // anything is built. The activity component held here is not passed on to the injector.
        final CaseTimestampRegistrationFragment fragment = (CaseTimestampRegistrationFragment) instance;
        Objects.requireNonNull(fragment);
        return new CaseTimestampRegistrationInjectorImpl(appComponent, new ComponentFactory(), fragment);
    }

}
