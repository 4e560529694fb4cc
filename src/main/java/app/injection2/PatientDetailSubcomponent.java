/*
 * Wires and performs injection for an exam date-search fragment. initialize builds three
 * DoubleCheck-cached providers from the module and fragment: a string provider, a patient-detail
 * provider, and a view-model factory that combines the first two. inject fetches the analytics
 * tracker, checks that the fragment is non-null and assigns that view-model factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.exam.datesearch.PatientDetailProvider;
import app.di.factories.DirectoryDataSourceFactory;
import app.exam.datesearch.ExamDateSearchFragment;
import app.exam.datesearch.ExamDateViewModelFactory;
import app.dicom.fetcher.ProviderSwitchFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.xmpp.exam.IPatientDetail;

// 생성된 서브컴포넌트
public final class PatientDetailSubcomponent implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public Provider<ExamDateViewModelFactory> patientPresenterProvider;
    public InstanceFactory activityHolder;
    public Provider<IPatientDetail> patientDetailProvider;
    public Provider<String> patientNameProvider;

    public PatientDetailSubcomponent(
            final JoinAppComponent appComponentImpl,
            final PatientDetailProvider activityModule,
            ExamDateSearchFragment activity) {

        this.appComponent = appComponentImpl;
        initialize(activityModule, activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PatientDetailProvider appActivityModule, final ExamDateSearchFragment activity) {

        // The cast relies on InstanceFactory.of returning an InstanceFactory.
        dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
        activityHolder = (InstanceFactory) activityFactory;
        // Built from the module and the wrapped fragment; it must exist before the view-model
        // factory below takes it.
        this.patientNameProvider = (Provider) DoubleCheck.provider(new DirectoryDataSourceFactory(appActivityModule, activityFactory, 1));
        // Takes the holder typed as InstanceFactory; the line above takes the Factory view of the
        // same object.
        this.patientDetailProvider = DoubleCheck.provider(() -> appActivityModule.providePatientDetail(activity));
        // Takes both providers assigned above, so it is built last. Because the patient-detail
        // provider is cached, the module's providePatientDetail result is reused after its first
        // success.
        this.patientPresenterProvider = (Provider) DoubleCheck.provider(new ProviderSwitchFactory(patientNameProvider, patientDetailProvider, 1));
    }

    @Override
    public final void inject(Object instance) {
        injectExamDateSearchFragment((ExamDateSearchFragment) instance);
    }

    /**
     * A null fragment fails at requireNonNull only after the tracker get has run; a wrong type has
     * already failed at the cast in inject.
     */
    private ExamDateSearchFragment injectExamDateSearchFragment(final ExamDateSearchFragment exam) {
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(exam);
        exam.viewModelFactory = patientPresenterProvider.get();
        return exam;
    }

}
