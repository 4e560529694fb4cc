/*
 * Wires a DicomViewerActivity for injection. The constructor wraps the activity and builds cached
 * providers for a study id, a tenant id and a URL from it through DicomViewerModule. It feeds
 * those, together with a CaseFactory over the component's dicomRepository, into one cached
 * DicomViewerViewModelFactory provider. inject fills the activity's base fields from the shared
 * component and module, then assigns that factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.di.factory2.CaseFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.dicom.DicomStudyIdProvider;
import app.dicom.DicomTenantIdProvider;
import app.dicom.DicomUrlProvider;
import app.dicom.DicomViewerViewModelFactory;
import app.dicom.DicomViewerViewModelFactoryProvider;
import animation.factory.DicomViewerModule;
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity;

public final class DicomViewerSubcomponent implements AndroidInjector {
	public final JoinAppComponent component;

	public final AppComponentInjector module;

	/**
	 * Wraps the activity given to the constructor; the study id, tenant id and URL providers are
	 * all built from it.
	 */
	public InstanceFactory activity;
	public Provider<String> dicomStudyIdProvider;
	public Provider<String> tenantIdProvider;
	public Provider<String> dicomUrlProvider;
	/**
	 * Built once per subcomponent over component.dicomRepository and not wrapped in DoubleCheck;
	 * the field and the constructor local are the same instance.
	 */
	public CaseFactory repositoryModule;
	/**
	 * Cached by DoubleCheck: the first get builds the view model factory, and every later inject
	 * reuses it.
	 */
	public Provider<DicomViewerViewModelFactory> presenter;

	public DicomViewerSubcomponent(JoinAppComponent component, AppComponentInjector module, DicomViewerModule dicomViewerModule, DicomViewerActivity dicomViewerActivity) {
		super();
		this.component = component;
		this.module = module;

		// InstanceFactory.create returns the object stored in activity. Passing instance or
		// this.activity below is therefore equivalent.
		dagger.internal.Factory instance = InstanceFactory.create(dicomViewerActivity);

		this.activity = (InstanceFactory) instance;
		this.dicomStudyIdProvider = DoubleCheck.provider(new DicomStudyIdProvider(dicomViewerModule, instance));
		this.tenantIdProvider = DoubleCheck.provider(new DicomTenantIdProvider(dicomViewerModule, this.activity));
		// urlProvider and dicomUrlProvider refer to the same provider.
		Provider urlProvider = this.dicomUrlProvider = DoubleCheck.provider(new DicomUrlProvider(dicomViewerModule, this.activity));

		CaseFactory repositoryModule = this.repositoryModule = new CaseFactory(component.dicomRepository, 0);

		// The arguments are positional: study id, tenant id, url, then repository. All three providers
		// must be assigned before this line.
		this.presenter = DoubleCheck.provider(new DicomViewerViewModelFactoryProvider(this.dicomStudyIdProvider, this.tenantIdProvider, urlProvider,
				repositoryModule));
	}

	@Override
	public final void inject(Object instance) {
		// Another class throws ClassCastException; null passes the cast and throws
		// NullPointerException at the first field write.
		DicomViewerActivity dicomViewerActivity = (DicomViewerActivity) instance;
		dicomViewerActivity.analyticsTracker = this.component.analyticsTracker.get();
		dicomViewerActivity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(this.module);
		dicomViewerActivity.applicationInformation = this.component.applicationInformation.get();
		dicomViewerActivity.applicationUpdateManager = this.component.applicationUpdateManager.get();
		dicomViewerActivity.caseLocationTracker = this.component.locationSource.get();
		dicomViewerActivity.externalInteractionManager = this.component.externalInteractionManagerProvider.get();
		Map injectorFactories = this.module.injectorFactories();
		ImmutableMap injector = ImmutableMap.of();
		// the injector built here is not kept
		DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injector);
		dicomViewerActivity.userSessionEnforcer = this.component.userSessionEnforcer.get();
		// The first call here builds the cached factory; each later inject gets the same instance.
		dicomViewerActivity.dicomViewerViewModelFactory = this.presenter.get();
	}
}
