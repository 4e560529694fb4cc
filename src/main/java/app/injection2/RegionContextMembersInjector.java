/*
 * Builds one EnterpriseLoginViewModelFactory per injector and sets it on an
 * EnterpriseLoginFragment. The constructor wraps the given fragment in an InstanceFactory and,
 * with EnterpriseLoginModule, builds a DoubleCheck RegionContext provider. That provider, a helper
 * over errorPresenter and a RegionMapperFactory over enterpriseRepository and networkMonitor feed
 * the view model factory provider, which is itself wrapped in DoubleCheck. inject rejects a null
 * fragment and then reads only that last provider.
 */
package app.injection2;

import app.analytics.RegionContextFactory;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import enterprise.login.EnterpriseLoginFragment;
import enterprise.login.EnterpriseLoginViewModelFactory;
import enterpriselogin.EnterpriseLoginViewModelFactoryProvider;
import factories.RegionMapperFactory;
import java.util.Objects;
import javax.inject.Provider;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;
import animation.factory.EnterpriseLoginModule;
import app.usecase.factory.UseCaseSwitchFactory;

public final class RegionContextMembersInjector implements AndroidInjector<EnterpriseLoginFragment> {
  public final JoinAppComponent appComponent;
  public InstanceFactory regionHolder;
  public Provider<RegionContext> regionContextProvider;
  public UseCaseSwitchFactory regionRepositoryProvider;
  public RegionMapperFactory regionMapper;
  public Provider<EnterpriseLoginViewModelFactory> regionViewModelProvider;

  public RegionContextMembersInjector(
      JoinAppComponent appComponent,
      EnterpriseLoginModule fragmentModule,
      EnterpriseLoginFragment enterpriseLoginFragment) {
    this.appComponent = appComponent;
    dagger.internal.Factory fragmentFactory = InstanceFactory.create(enterpriseLoginFragment);
    this.regionHolder = (InstanceFactory) fragmentFactory;
    // The raw Provider cast lets RegionContextFactory be wrapped and stored as
    // Provider<RegionContext>. DoubleCheck keeps the RegionContext computed on the first get() for
    // every later read.
    this.regionContextProvider =
        DoubleCheck.provider((Provider) new RegionContextFactory(fragmentModule, fragmentFactory));
    this.regionRepositoryProvider = UseCaseSwitchFactory.create(appComponent.errorPresenter);
    this.regionMapper =
        new RegionMapperFactory(appComponent.enterpriseRepository, appComponent.networkMonitor);
    // Assigned after its three inputs, which would otherwise be passed as null. All fragments
    // injected by this injector get the same factory.
    this.regionViewModelProvider =
        DoubleCheck.provider(
            new EnterpriseLoginViewModelFactoryProvider(
                regionContextProvider, regionRepositoryProvider, regionMapper));
  }

  @Override
  public final void inject(EnterpriseLoginFragment fragment) {
    appComponent.analyticsTracker.get();
    Objects.requireNonNull(fragment);
    fragment.viewModelFactory = regionViewModelProvider.get();
  }
}
