/*
 * Builds a patient-detail subcomponent on each create call, pairing the checked fragment with a
 * new PatientDetailProvider module, so per-subcomponent caches are not shared between create
 * calls.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.exam.datesearch.PatientDetailProvider;
import app.exam.datesearch.ExamDateSearchFragment;

// 생성된 서브컴포넌트 팩토리
public final class PatientDetailSubcomponentFactory implements AndroidInjector.Factory {

	public final JoinAppComponent appComponent;
	public final AppComponentInjector module;

	public PatientDetailSubcomponentFactory(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;
	}

	@Override
	public final AndroidInjector create(Object arg0) {
		ExamDateSearchFragment fragment = (ExamDateSearchFragment) arg0;
		// Null passes the cast and is rejected here; other types fail at the cast before anything
		// is built.
		Objects.requireNonNull(fragment);
		return new PatientDetailSubcomponent(
				appComponent, new PatientDetailProvider(), fragment);
	}
}
