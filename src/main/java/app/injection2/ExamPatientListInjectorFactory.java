/*
 * Turns each ExamPatientListFragment passed to create into a new ExamPatientListSubcomponent with
 * the shared component and a fresh PatientSearchModule; the AppComponentInjector field is not
 * passed on.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.presentation.exam.PatientSearchModule;
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment;

public final class ExamPatientListInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public ExamPatientListInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object o) {
		ExamPatientListFragment fragment = (ExamPatientListFragment) o;
		// Null passes the cast and fails here with NullPointerException.
		Objects.requireNonNull(fragment);
		return new ExamPatientListSubcomponent(this.component, new PatientSearchModule(), fragment);
	}
}
