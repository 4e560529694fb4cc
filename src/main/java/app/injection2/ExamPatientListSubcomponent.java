package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.call.ongoing.ExtraValueProvider;
import app.di.factories.ContentResolverFactory;
import app.di.factories.FirebaseAnalyticsFactory;
import app.di.providers.UserSessionProvider;
import app.di.scoped.ActivityHolder;
import app.di.scoped.Factory;
import app.di.scoped.ScopedProvider;
import app.ui.examlist.PatientListProvider;
import app.ui.examlist.PatientSearchFactory;
import app.ui.examlist.PatientSearchViewModelFactory;
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment;

/**
 * Builds four patient field providers and a search view model for one ExamPatientListFragment.
 */
public final class ExamPatientListSubcomponent implements AndroidInjector {

	public final JoinAppComponent component;

	public ActivityHolder fragment;

	public Provider<String> nameProvider;
	public Provider<String> birthdayProvider;
	public Provider<String> idProvider;
	public Provider<String> sexProvider;
	public Provider<PatientSearchViewModelFactory> viewModel;

	public ExamPatientListSubcomponent(JoinAppComponent component, PatientListProvider patientListModule, ExamPatientListFragment examPatientListFragment) {
		super();
		this.component = component;
		// ActivityHolder.create returns the object stored in fragment. Passing instance or
		// this.fragment is therefore equivalent.
		Factory instance = ActivityHolder.create(examPatientListFragment);
		this.fragment = (ActivityHolder) instance;

		this.nameProvider = ScopedProvider.create(new UserSessionProvider(patientListModule, instance, 1));

		this.birthdayProvider = ScopedProvider.create(new ContentResolverFactory(patientListModule, this.fragment, 2));

		this.idProvider = ScopedProvider.create(new FirebaseAnalyticsFactory(patientListModule, this.fragment, 2));

		Provider sexProvider = this.sexProvider = ScopedProvider.create(new ExtraValueProvider(patientListModule, this.fragment, 1));

		// All four providers must be assigned before this line. The argument order is name,
		// birthday, id, then sex.
		this.viewModel = ScopedProvider.create(new PatientSearchFactory(nameProvider, birthdayProvider, idProvider, sexProvider));
	}

	@Override
	public final void inject(Object instance) {
		ExamPatientListFragment examPatientListFragment = (ExamPatientListFragment) instance;
		AnalyticsTracker analyticsTracker = this.component.analyticsTracker.get();
		Objects.requireNonNull(examPatientListFragment);
		examPatientListFragment.viewModelFactory = this.viewModel.get();
	}
}
