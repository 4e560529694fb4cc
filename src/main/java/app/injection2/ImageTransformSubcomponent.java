/*
 * Fills the base-activity fields of an ImageTransformActivity from the shared component and
 * module; it builds no providers of its own and sets no view model factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity;

public final class ImageTransformSubcomponent implements AndroidInjector {

	public final JoinAppComponent component;

	public final AppComponentInjector module;

	/**
	 * Only stores the two references; no provider is read until inject runs.
	 */
	public ImageTransformSubcomponent(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final void inject(Object instance) {
		// Held as BaseActivity because only base fields are set; the cast still throws
		// ClassCastException for other classes, and null fails at the first field write.
		BaseActivity baseActivity = (ImageTransformActivity) instance;
		baseActivity.analyticsTracker = this.component.analyticsTracker.get();
		baseActivity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(this.module);
		baseActivity.applicationInformation = this.component.applicationInformation.get();
		baseActivity.applicationUpdateManager = this.component.applicationUpdateManager.get();
		baseActivity.caseLocationTracker = this.component.locationSource.get();
		baseActivity.externalInteractionManager = this.component.externalInteractionManagerProvider.get();
		Map injectorFactories = this.module.injectorFactories();
		ImmutableMap injector = ImmutableMap.of();
		// the injector built here is not kept
		DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injector);
		// Read on every inject call, after the dispatching injector and the module's factory map
		// have been fetched.
		baseActivity.userSessionEnforcer = this.component.userSessionEnforcer.get();
	}
}
