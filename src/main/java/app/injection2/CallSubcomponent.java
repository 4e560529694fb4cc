/*
 * Wires a CallActivity for injection. The constructor wraps the activity and derives six per-call
 * values from it through factories that take the CallModule. It then combines them with the
 * component's call repository, services, logger and a UseCaseSwitchFactory into one
 * OngoingCallPresenterFactory. Those six providers and the presenter are wrapped in DoubleCheck,
 * so each is computed on its first get and then reused. inject fills the activity's base fields
 * from the component and module, then its logger, and last the cached view model factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import di.CallModule;
import app.call.ongoing.CallIdProvider;
import app.call.ongoing.CallViewModelFactory;
import app.call.ongoing.ExtraValueProvider;
import app.call.ongoing.GroupJidProvider;
import app.call.ongoing.OngoingCallPresenterFactory;
import app.stamp.StampProviderFactory;
import app.di.factories.ContentResolverFactory;
import app.di.factories.FirebaseAnalyticsFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.usecase.factory.UseCaseSwitchFactory;
import jp.co.prirevia.join.domain.model.call.JoinCallStatus;
import jp.co.prirevia.join.domain.model.call.RtcMediaType;
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity;

public final class CallSubcomponent implements AndroidInjector {
	public final JoinAppComponent component;
	public final AppComponentInjector module;
	/**
	 * Wraps the CallActivity given to the constructor; all six per-call providers are built from
	 * this one wrapper.
	 */
	public InstanceFactory activity;
	public Provider<RtcMediaType> mediaType;
	public Provider<JoinCallStatus> callStatus;
	public Provider<List<String>> participants;
	public Provider<String> callId;
	public Provider<String> callToken;
	public Provider<Integer> timeoutSeconds;
	/**
	 * Created once from component.errorPresenter and passed to OngoingCallPresenterFactory; the
	 * local switchFactory is the same instance.
	 */
	public UseCaseSwitchFactory useCaseSwitchFactory;
	/**
	 * Cached by DoubleCheck: the first get builds the CallViewModelFactory, and later gets on this
	 * subcomponent return that same object.
	 */
	public Provider<CallViewModelFactory> presenter;

	public CallSubcomponent(JoinAppComponent component, AppComponentInjector module, CallModule callModule, CallActivity callActivity) {
		super();
		this.component = component;
		this.module = module;
		// InstanceFactory.create returns the same object that is stored in activity. Passing
		// instance or this.activity to the factories below is therefore equivalent.
		dagger.internal.Factory instance = InstanceFactory.create(callActivity);
		this.activity = (InstanceFactory) instance;
		// Every provider that OngoingCallPresenterFactory reads must be assigned before line 217. A field
		// still unassigned at that point would be passed in as null.
		this.mediaType = (Provider) DoubleCheck.provider(new FirebaseAnalyticsFactory(callModule, instance, 1));
		this.callStatus = (Provider) DoubleCheck.provider(new ContentResolverFactory(callModule, this.activity, 1));
		this.participants = (Provider) DoubleCheck.provider(new StampProviderFactory(callModule, this.activity));
		this.callId = DoubleCheck.provider(new CallIdProvider(callModule, this.activity));
		this.callToken = DoubleCheck.provider(new GroupJidProvider(callModule, this.activity));
		this.timeoutSeconds = (Provider) DoubleCheck.provider(new ExtraValueProvider(callModule, this.activity, 0));
		UseCaseSwitchFactory switchFactory = this.useCaseSwitchFactory = UseCaseSwitchFactory.create(component.errorPresenter);
		// The arguments are positional and must stay in the order the OngoingCallPresenterFactory
		// constructor declares.
		this.presenter = DoubleCheck.provider(new OngoingCallPresenterFactory(this.mediaType, this.callStatus, this.participants, this.callId, this.callToken, this.timeoutSeconds, component.callRepository, component.callApplicationService, component.userSessionService, switchFactory, component.logger));
	}

	@Override
	public final void inject(Object instance) {
		// Another class throws ClassCastException; null gets past the cast and throws
		// NullPointerException at the first field write, after analyticsTracker.get() has already
		// run.
		CallActivity callActivity = (CallActivity) instance;
		callActivity.analyticsTracker = this.component.analyticsTracker.get();
		callActivity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(this.module);
		callActivity.applicationInformation = this.component.applicationInformation.get();
		callActivity.applicationUpdateManager = this.component.applicationUpdateManager.get();
		callActivity.caseLocationTracker = this.component.locationSource.get();
		callActivity.externalInteractionManager = this.component.externalInteractionManagerProvider.get();
		// The module's injector factories are read again on each inject call and are not held by
		// this subcomponent.
		Map injectorFactories = this.module.injectorFactories();
		ImmutableMap emptyMap = ImmutableMap.of();
		// the injector built here is not kept
		DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);
		callActivity.userSessionEnforcer = this.component.userSessionEnforcer.get();
		callActivity.logger = this.component.logger.get();
		// Set last; every CallActivity injected by this subcomponent receives the same cached view
		// model factory.
		callActivity.viewModelFactory = this.presenter.get();
	}
}
