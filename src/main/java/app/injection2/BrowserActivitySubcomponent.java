/*
 * Wires the providers for one CasesFragment and sets its viewModelFactory. initialize wraps the
 * fragment in a holder and derives two memoized values from the ByteEscaper module and that
 * holder: a String and a list of EmergencyProtocol. It then builds a helper on the app's error
 * presenter. Finally it builds the memoized view-model factory from those values plus app-level
 * loader dependencies and the use-case factory. Because of DoubleCheck, one subcomponent creates
 * each of these values at most once.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import app.cases.ui.ByteEscaper;
import app.cases.ui.CasesViewModelFactory;
import app.cases.ui.EmergencyProtocolsFactory;
import app.cases.ui.EmergencyViewModelFactory;
import app.cases.ui.GroupIdFactory;
import app.usecase.factory.UseCaseSwitchFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment;
import jp.co.prirevia.join.presentation.model.EmergencyProtocol;

public final class BrowserActivitySubcomponent implements AndroidInjector {
  public final JoinAppComponent appComponent;

  public InstanceFactory activityHolder;

  public UseCaseSwitchFactory emergencyHelper;

  public Provider<List<EmergencyProtocol>> emergencyProtocols;

  public Provider<CasesViewModelFactory> emergencyPresenter;

  /**
   * Cached String made by GroupIdFactory from the module and the fragment holder. It is the first
   * input to EmergencyViewModelFactory.
   */
  public Provider<String> emergencyTitle;

  public BrowserActivitySubcomponent(JoinAppComponent appComponent, ByteEscaper module, CasesFragment activity) {
    this.appComponent = appComponent;
    initialize(module, activity);
  }

  private void initialize(final ByteEscaper module, CasesFragment activity) {
    this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
    // activityHolder must already be set here, because both module-backed providers below read the
    // fragment through it.
    this.emergencyTitle = DoubleCheck.provider(new GroupIdFactory(module, activityHolder));
    this.emergencyProtocols = (Provider) DoubleCheck.provider(new EmergencyProtocolsFactory(module, activityHolder));
    // errorPresenter is used twice: here, and again directly by EmergencyViewModelFactory.
    this.emergencyHelper = UseCaseSwitchFactory.create(appComponent.errorPresenter);
    // Built last because it takes both memoized providers and the helper from the lines above.
    this.emergencyPresenter = DoubleCheck.provider(new EmergencyViewModelFactory(emergencyTitle, emergencyProtocols, appComponent.loaderDependencies, emergencyHelper, appComponent.useCaseFactory, appComponent.errorPresenter));
  }

  @Override
  public final void inject(Object arg0) {
    injectCasesFragment((CasesFragment) arg0);
  }

  private CasesFragment injectCasesFragment(CasesFragment instance) {
    // The tracker is resolved but not assigned.
    appComponent.analyticsTracker.get();
    Objects.requireNonNull(instance);
    // The first get constructs the CasesViewModelFactory and later injections reuse it.
    instance.viewModelFactory = emergencyPresenter.get();
    return instance;
  }
}
