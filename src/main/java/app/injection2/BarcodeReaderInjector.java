/*
 * Fills a BarcodeReaderActivity's fields from the shared JoinAppComponent and gives it a
 * dispatcher built from the parent AppComponentInjector's table. Each value is pulled through a
 * component provider while inject runs, in the order the assignments appear.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.presentation.barcode.BarcodeReaderActivity;

public final class BarcodeReaderInjector implements AndroidInjector {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public BarcodeReaderInjector(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final void inject(Object o) {
    // A null or differently typed argument fails here, before any field is touched.
    BarcodeReaderActivity instance = (BarcodeReaderActivity) o;
    instance.analyticsTracker = component.analyticsTracker.get();
    // The activity gets a new dispatcher from the parent's static helper, so further injection it
    // requests goes through the same 95-entry table.
    instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parentInjector);
    instance.applicationInformation = component.applicationInformation.get();
    instance.applicationUpdateManager = component.applicationUpdateManager.get();
    // The caseLocationTracker field is filled from the component's locationSource provider; when
    // tracing where the value comes from, look for the provider name, not the field name.
    instance.caseLocationTracker = component.locationSource.get();
    instance.externalInteractionManager = component.externalInteractionManagerProvider.get();
    // This injector is built but never used.
    Map factories = parentInjector.injectorFactories();
    ImmutableMap stringKeyFactories = ImmutableMap.of();
    DispatchingAndroidInjector_Factory.newInstance(factories, stringKeyFactories);
    instance.userSessionEnforcer = component.userSessionEnforcer.get();
    instance.logger = component.logger.get();
  }
}
