/*
 * Supplies a LegalActivity with its base fields and a LegalViewModelFactory. The constructor
 * builds a LegalViewModelProvider from the LegalModule and four component providers and caches it
 * with DoubleCheck. It then wraps that cached provider in a ProviderWrapper, cached again, whose
 * result becomes the activity's factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import app.legal.LegalViewModelFactory;
import app.legal.LegalViewModelProvider;
import app.liveview.domain.ProviderWrapper;
import animation.factory.LegalModule;
import jp.co.prirevia.join.presentation.legal.LegalActivity;

public final class LegalSubcomponent implements AndroidInjector {
	public final JoinAppComponent component;

	public final AppComponentInjector module;

	/**
	 * Raw DoubleCheck provider from LegalViewModelProvider; legalViewModel is built on top of it.
	 */
	public Provider legalPresenter;
	public Provider<LegalViewModelFactory> legalViewModel;

	public LegalSubcomponent(JoinAppComponent component, AppComponentInjector module, LegalModule legalModule) {
		super();
		this.component = component;
		this.module = module;

		Provider liveFragmentFactory = DoubleCheck.provider(new LegalViewModelProvider(legalModule, component.backgroundTaskRunner, component.stringResourceProvider, component.errorProcessor, component.applicationInformation));

		this.legalPresenter = liveFragmentFactory;

		// legalPresenter must be assigned before this read, or the ProviderWrapper would receive
		// null.
		Provider sessionState = this.legalPresenter;
		this.legalViewModel = DoubleCheck.provider(new ProviderWrapper(sessionState, 1));
	}

	@Override
	public final void inject(Object instance) {
		// Another class throws ClassCastException; null passes the cast and fails at the first
		// field write.
		LegalActivity activity = (LegalActivity) instance;
		activity.analyticsTracker = this.component.analyticsTracker.get();
		activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(this.module);
		activity.applicationInformation = this.component.applicationInformation.get();
		activity.applicationUpdateManager = this.component.applicationUpdateManager.get();
		activity.caseLocationTracker = this.component.locationSource.get();
		activity.externalInteractionManager = this.component.externalInteractionManagerProvider.get();
		Map injectorFactories = this.module.injectorFactories();
		ImmutableMap injector = ImmutableMap.of();
		// the injector built here is not kept
		DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injector);
		activity.userSessionEnforcer = this.component.userSessionEnforcer.get();
		// The first get runs the wrapped chain once; later inject calls reuse the cached factory.
		activity.viewModelFactory = this.legalViewModel.get();
	}
}
