/*
 * Prepares a PatientSearchViewModelFactory for one ExamPatientListFragment. The constructor wraps
 * the fragment and builds four DoubleCheck-cached string providers from it through
 * PatientSearchModule. It also builds a cached lambda provider that reads each of those four once,
 * when it is first asked. inject sets only the fragment's viewModelFactory, so later injections
 * share one factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.call.ongoing.ExtraValueProvider;
import app.di.factories.ContentResolverFactory;
import app.di.factories.FirebaseAnalyticsFactory;
import app.di.factories.ApplicationContextFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.presentation.exam.PatientSearchModule;
import app.ui.examlist.PatientSearchViewModelFactory;
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment;

public final class ExamPatientListSubcomponent implements AndroidInjector {

	public final JoinAppComponent component;

	public InstanceFactory fragment;

	public Provider<String> nameProvider;
	public Provider<String> birthdayProvider;
	public Provider<String> idProvider;
	public Provider<String> sexProvider;
	public Provider<PatientSearchViewModelFactory> viewModel;

	public ExamPatientListSubcomponent(JoinAppComponent component, PatientSearchModule patientListModule, ExamPatientListFragment examPatientListFragment) {
		super();
		this.component = component;
		// InstanceFactory.create returns the object stored in fragment. Passing instance or
		// this.fragment is therefore equivalent.
		dagger.internal.Factory instance = InstanceFactory.create(examPatientListFragment);
		this.fragment = (InstanceFactory) instance;

		this.nameProvider = (Provider) DoubleCheck.provider(new ApplicationContextFactory(patientListModule, instance, 1));

		this.birthdayProvider = (Provider) DoubleCheck.provider(new ContentResolverFactory(patientListModule, this.fragment, 2));

		this.idProvider = (Provider) DoubleCheck.provider(new FirebaseAnalyticsFactory(patientListModule, this.fragment, 2));

		// The raw local lets the lambda use this provider directly, which is why its get result is
		// cast to String.
		Provider sexProvider = this.sexProvider = (Provider) DoubleCheck.provider(new ExtraValueProvider(patientListModule, this.fragment, 1));

		// The lambda reads the name, birthday and id fields when it first runs, not now; arguments
		// go by position as name, birthday, id, sex.
		this.viewModel = DoubleCheck.provider(() -> new PatientSearchViewModelFactory(nameProvider.get(), birthdayProvider.get(), idProvider.get(), (String) sexProvider.get()));
	}

	@Override
	public final void inject(Object instance) {
		ExamPatientListFragment examPatientListFragment = (ExamPatientListFragment) instance;
		AnalyticsTracker analyticsTracker = this.component.analyticsTracker.get();
		// Null throws NullPointerException here, after analyticsTracker.get() has already run.
		Objects.requireNonNull(examPatientListFragment);
		examPatientListFragment.viewModelFactory = this.viewModel.get();
	}
}
