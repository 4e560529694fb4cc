/*
 * Checks that the given instance is an ExamDetailsFragment and not null, after looking up the
 * analytics tracker; no field of the fragment is assigned.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment;

public final class ExamDetailsInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;

    public ExamDetailsInjector(final JoinAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        ExamDetailsFragment injectee = (ExamDetailsFragment) instance;
        // Resolved but not stored.
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(injectee);
    }

}
