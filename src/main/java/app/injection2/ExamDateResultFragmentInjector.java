/*
 * Injects an ExamDateResultFragment with a MedicalRecordSearchViewModelFactory assembled from five
 * values read off the fragment through the given ConfigProvider. Each value provider is memoized,
 * so it reads the fragment once per injector. The view model factory is also memoized, so repeated
 * inject calls hand out one instance. Only the viewModelFactory field of the fragment is set.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.config.ConfigProvider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.di.factory.RepositoryFactory;
import app.examdate.provider.StartTimeProvider;
import app.examdate.result.MedicalRecordSearchViewModelFactory;
import app.examdate.result.PatientDetailProvider;
import app.examdate.result.ServiceTimeToProvider;
import app.inject.emgcase.FragmentArgumentProvider;
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment;
import jp.co.prirevia.xmpp.exam.IPatientDetail;

public final class ExamDateResultFragmentInjector implements AndroidInjector {

    public final JoinAppComponent component;
    public InstanceFactory fragmentHolder;
    public Provider<String> examIdProvider;
    public Provider<String> fragmentArgumentProvider;
    public Provider<Long> startTimeProvider;
    public Provider<Long> serviceTimeToProvider;
    public Provider<IPatientDetail> patientDetailProvider;
    public Provider<MedicalRecordSearchViewModelFactory> viewModelFactoryProvider;

    public ExamDateResultFragmentInjector(JoinAppComponent component, ConfigProvider provider, ExamDateResultFragment fragment) {
        this.component = component;
        // Held as an InstanceFactory even though it wraps a fragment. All five providers below read
        // from it, so it must be set first.
        this.fragmentHolder = (InstanceFactory) InstanceFactory.create(fragment);
        this.examIdProvider = (Provider) DoubleCheck.provider(new RepositoryFactory(provider, this.fragmentHolder));
        this.fragmentArgumentProvider = (Provider) DoubleCheck.provider(new FragmentArgumentProvider(provider, this.fragmentHolder, 1));
        this.startTimeProvider = DoubleCheck.provider(new StartTimeProvider(provider, (Provider) this.fragmentHolder));
        this.serviceTimeToProvider = DoubleCheck.provider(new ServiceTimeToProvider(provider, (Provider) this.fragmentHolder));
        this.patientDetailProvider = DoubleCheck.provider(new PatientDetailProvider(provider, (Provider) this.fragmentHolder));
        // The lambda reads the five provider fields when it is first called, not here, so it sees
        // whatever those public fields hold at that moment. After the first call, DoubleCheck
        // returns the cached factory, and later changes to the fields have no effect.
        this.viewModelFactoryProvider = DoubleCheck.provider(() -> new MedicalRecordSearchViewModelFactory(examIdProvider.get(), fragmentArgumentProvider.get(), startTimeProvider.get(), serviceTimeToProvider.get(), patientDetailProvider.get()));
    }

    @Override
    public final void inject(Object instance) {
        ExamDateResultFragment fragment = (ExamDateResultFragment) instance;
        AnalyticsTracker analytics = component.analyticsTracker.get();
        // The cast above lets null through, so a null instance reaches this check and throws
        // NullPointerException after the tracker has already been fetched.
        Objects.requireNonNull(fragment);
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }
}
