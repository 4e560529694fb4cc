/*
 * For one TalneNoFragment, the constructor builds a DoubleCheck-cached EmgCase provider from the
 * fragment through DebugLog and a ReplyFactory over tenantRepository. It passes both, with six
 * component providers, to EmgCaseFactory. inject assigns that factory's cached result as the
 * fragment's viewModelFactory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.chat.ReplyFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.inject.emgcase.TalneNoViewModelFactory;
import app.inject.emgcase.DebugLog;
import app.inject.emgcase.EmgCaseFactory;
import app.inject.emgcase.FragmentArgumentProvider;
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoFragment;
import jp.co.prirevia.joindatabase.model.EmgCase;

/**
 * Builds the case timestamps view model provider for one TalneNoFragment.
 */
public final class TimestampViewerSubcomponent implements AndroidInjector {
	public final JoinAppComponent component;
	public InstanceFactory fragment;
	public Provider<EmgCase> embeddedCase;
	public ReplyFactory caseModule;
	public Provider<TalneNoViewModelFactory> viewerPresenter;

	public TimestampViewerSubcomponent(JoinAppComponent component, DebugLog timestampsModule, TalneNoFragment timestampsFragment) {
		super();
		this.component = component;

		dagger.internal.Factory instance = InstanceFactory.create(timestampsFragment);
		this.fragment = (InstanceFactory) instance;
		// Must be assigned before EmgCaseFactory is built below, which receives this field's
		// current value.
		this.embeddedCase = (Provider) DoubleCheck.provider(new FragmentArgumentProvider(timestampsModule, instance, 0));
		ReplyFactory caseModule = this.caseModule = ReplyFactory.create(component.tenantRepository);

		// Positional: the case provider, then ReplyFactory, then the component providers in the
		// order EmgCaseFactory declares.
		viewerPresenter = DoubleCheck.provider(new EmgCaseFactory(this.embeddedCase,
				caseModule,
				component.useCaseFactory,
				component.privateApiClient,
				component.groupDetailUseCase,
				component.stringResourceProvider,
				component.errorPresenter,
				component.presentationComponentFactory));
	}

	@Override
	public final void inject(Object instance) {
		TalneNoFragment timestampsFragment = (TalneNoFragment) instance;
		AnalyticsTracker analyticsTracker = this.component.analyticsTracker.get();
		// Null throws NullPointerException here, after analyticsTracker.get() has already run.
		Objects.requireNonNull(timestampsFragment);
		// The first get builds the factory once; later injects reuse it.
		timestampsFragment.viewModelFactory = this.viewerPresenter.get();
	}
}
