/*
 * Builds a PatientSearchInjector for each ExamPatientFragment, with a new PatientSearchModule and
 * the fragment itself so that the keyword provider reads that fragment.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import app.presentation.exam.PatientSearchModule;
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment;

public final class PatientSearchInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public PatientSearchInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        // Another type fails with ClassCastException and null with NullPointerException. The
        // activity component is held but not passed on.
        final ExamPatientFragment fragment = (ExamPatientFragment) instance;
        Objects.requireNonNull(fragment);
        return new PatientSearchInjector(appComponent, new PatientSearchModule(), fragment);
    }

}
