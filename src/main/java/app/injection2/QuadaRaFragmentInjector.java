/*
 * Injects a QuadaRaFragment with a QuadaRaViewModelFactory built on every inject call from six
 * use-case objects: five backed by the component's case repository and one by its tenant
 * repository. Nothing is cached in the injector, so each call yields a new factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.quadara.QuadaRaViewModelFactory;
import app.quadara.QuadaRaViewModelUseCases;
import app.cases.usecase.CheckCaseExistsUseCase;
import app.cases.usecase.FetchCaseDetailsUseCase;
import app.cases.usecase.FetchCasesUseCase;
import app.cases2.CaseCoroutineRunner;
import app.cases2.CaseFetcher;
import jp.co.prirevia.join.presentation.home.quadara.QuadaRaFragment;
import tenant.TenantListObserver;

public final class QuadaRaFragmentInjector implements AndroidInjector {

    public final JoinAppComponent component;

    public QuadaRaFragmentInjector(JoinAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        QuadaRaFragment fragment = (QuadaRaFragment) instance;
        AnalyticsTracker analytics = component.analyticsTracker.get();
        // The cast lets null through, so a null instance throws NullPointerException here, after
        // the tracker has been fetched but before the fragment is touched.
        Objects.requireNonNull(fragment);
        fragment.viewModelFactory = new QuadaRaViewModelFactory(
                    new QuadaRaViewModelUseCases(
                            new CaseCoroutineRunner(component.ioDispatcher.get(), component.caseRepository.get()),
                            new CaseFetcher(component.caseRepository.get()),
                            new FetchCasesUseCase(component.caseRepository.get()),
                            new TenantListObserver(component.tenantRepository.get()),
                            new FetchCaseDetailsUseCase(component.caseRepository.get()),
                            new CheckCaseExistsUseCase(component.caseRepository.get())
                    )
                );
    }
}
