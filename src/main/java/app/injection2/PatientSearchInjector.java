/*
 * Supplies an ExamPatientFragment with a view-model factory built from a search keyword and a
 * patient search use case. The constructor derives the keyword from the wrapped fragment through
 * PatientSearchModule. It then builds two tenant repository factories, combines them into the use
 * case and caches the final view-model factory with DoubleCheck. inject resolves the analytics
 * tracker, checks the instance and assigns that factory.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

import app.presentation.exam.ExamPatientViewModelFactory;
import app.presentation.exam.PatientSearchModule;
import app.di.factories.AccountRepositoryFactory;
import app.di.factories.AuthenticationServiceFactory;
import app.di.factories.TelephonyManagerFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.factory.data.SwitchingRepositoryProvider;
import app.chat.UseCaseFactory;
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment;

public final class PatientSearchInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public Provider<String> searchKeywordProvider;
    public UseCaseFactory tenantRepositoryFactory;
    public SwitchingRepositoryProvider tenantMapperFactory;
    public AuthenticationServiceFactory patientSearchUseCase;
    public Provider<ExamPatientViewModelFactory> patientSearchPresenterProvider;
    public InstanceFactory activityInstance;

    public PatientSearchInjector(final JoinAppComponent appComponent, final PatientSearchModule viewLayoutKt, final ExamPatientFragment instance) {
        this.appComponent = appComponent;
        this.activityInstance = (InstanceFactory) InstanceFactory.create(instance);
        // The raw Provider cast lets the DoubleCheck result fit the typed field, and the keyword
        // is computed once per injector.
        this.searchKeywordProvider = (Provider) DoubleCheck.provider(new TelephonyManagerFactory(viewLayoutKt, activityInstance, 2));
        this.tenantRepositoryFactory = UseCaseFactory.create(appComponent.tenantRepository);
        this.tenantMapperFactory = new SwitchingRepositoryProvider(appComponent.tenantRepository, 2);
        // Built from the two factories just above, so it must follow them; it is not wrapped in
        // DoubleCheck itself.
        this.patientSearchUseCase = new AuthenticationServiceFactory(tenantMapperFactory, tenantRepositoryFactory);
        // Needs searchKeywordProvider and patientSearchUseCase already assigned. DoubleCheck makes
        // the fragment receive the same factory on repeated inject calls.
        this.patientSearchPresenterProvider = (Provider) DoubleCheck.provider(new AccountRepositoryFactory(searchKeywordProvider, patientSearchUseCase));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        ExamPatientFragment injectee = (ExamPatientFragment) instance;
        // Resolved but not stored.
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(injectee);
        injectee.viewModelFactory = patientSearchPresenterProvider.get();
    }

}
