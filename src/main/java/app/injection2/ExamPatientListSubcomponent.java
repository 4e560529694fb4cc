package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.call.ongoing.ExtraValueProvider;
import app.di.factories.ContentResolverFactory;
import app.di.factories.FirebaseAnalyticsFactory;
import app.di.providers.UserSessionProvider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.ui.examlist.PatientListProvider;
import app.ui.examlist.PatientSearchFactory;
import app.ui.examlist.PatientSearchViewModelFactory;
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment;

/**
 * Builds four patient field providers and a search view model for one ExamPatientListFragment.
 */
public final class ExamPatientListSubcomponent implements AndroidInjector {

	public final JoinAppComponent component;

	public InstanceFactory fragment;

	public Provider<String> nameProvider;
	public Provider<String> birthdayProvider;
	public Provider<String> idProvider;
	public Provider<String> sexProvider;
	public Provider<PatientSearchViewModelFactory> viewModel;

	public ExamPatientListSubcomponent(JoinAppComponent component, PatientListProvider patientListModule, ExamPatientListFragment examPatientListFragment) {
		super();
		this.component = component;
		// InstanceFactory.create returns the object stored in fragment. Passing instance or
		// this.fragment is therefore equivalent.
		dagger.internal.Factory instance = InstanceFactory.create(examPatientListFragment);
		this.fragment = (InstanceFactory) instance;

		this.nameProvider = DoubleCheck.provider(new UserSessionProvider(patientListModule, instance, 1));

		this.birthdayProvider = DoubleCheck.provider(new ContentResolverFactory(patientListModule, this.fragment, 2));

		this.idProvider = DoubleCheck.provider(new FirebaseAnalyticsFactory(patientListModule, this.fragment, 2));

		Provider sexProvider = this.sexProvider = DoubleCheck.provider(new ExtraValueProvider(patientListModule, this.fragment, 1));

		// All four providers must be assigned before this line. The argument order is name,
		// birthday, id, then sex.
		this.viewModel = DoubleCheck.provider(new PatientSearchFactory(nameProvider, birthdayProvider, idProvider, sexProvider));
	}

	@Override
	public final void inject(Object instance) {
		ExamPatientListFragment examPatientListFragment = (ExamPatientListFragment) instance;
		AnalyticsTracker analyticsTracker = this.component.analyticsTracker.get();
		Objects.requireNonNull(examPatientListFragment);
		examPatientListFragment.viewModelFactory = this.viewModel.get();
	}
}
