/*
 * Supplies a CaseTimestampRegistrationFragment with its view-model factory. The constructor wraps
 * the fragment and derives a cached EmgCase provider from it through the given ComponentFactory.
 * From that case and app-wide services it builds a cached view-model factory provider, which
 * inject assigns to the fragment.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

import app.talneno.CaseTimestampRegistrationFactory;
import app.talneno.EmgCaseFactory;
import app.talneno.ComponentFactory;
import talneno.EmgCaseSourceFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.joindatabase.model.EmgCase;
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment;

public final class CaseTimestampRegistrationInjectorImpl implements AndroidInjector {

    public final JoinAppComponent appComponent;
    /**
     * Cached per injector and built from the wrapped fragment, so it belongs to the fragment given
     * to the constructor.
     */
    public Provider<EmgCase> emgCaseProvider;
    public InstanceFactory activityInstance;
    public Provider<CaseTimestampRegistrationFactory> viewModelProvider;

    public CaseTimestampRegistrationInjectorImpl(final JoinAppComponent appComponent, final ComponentFactory caseTimestampModule, final CaseTimestampRegistrationFragment instance) {
        this.appComponent = appComponent;
        this.activityInstance = (InstanceFactory) InstanceFactory.create(instance);
        this.emgCaseProvider = DoubleCheck.provider(new EmgCaseSourceFactory(caseTimestampModule, activityInstance, 0));
        // This is set after emgCaseProvider because it takes that provider as input; DoubleCheck
        // keeps one factory per injector.
        this.viewModelProvider = DoubleCheck.provider(new EmgCaseFactory(emgCaseProvider, appComponent.useCaseFactory, appComponent.stringResourceProvider, appComponent.errorPresenter, appComponent.presentationComponentFactory));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        CaseTimestampRegistrationFragment injectee = (CaseTimestampRegistrationFragment) instance;
        // Resolved but not stored.
        appComponent.analyticsTracker.get();
        // The null check runs after the tracker lookup, so a null instance still triggers that
        // lookup before failing with NullPointerException.
        Objects.requireNonNull(injectee);
        injectee.viewModelFactory = viewModelProvider.get();
    }

}
