/*
 * Builds the view model factory for one CaseDetailFragment and hands it over on inject. The
 * constructor wraps the fragment in an InstanceFactory and, through ArgumentsModule, derives the
 * case, case id and case creation group id providers from it. It then feeds those, an event
 * handler provider, two tenantRepository helpers and many app-wide providers into one
 * CaseDetailViewModelFactoryProvider. Each derived provider is wrapped in DoubleCheck, so its
 * value is computed on the first get() and reused for the life of this injector. inject only reads
 * the finished provider, so the constructor must have run in full first.
 */
package app.injection2;

import app.cases.detail.CaseCreationGroupIdProvider;
import app.cases.detail.CaseDetailViewModelFactory;
import casedetail.CaseDetailViewModelFactoryProvider;
import app.cases.detail.ExistingCaseIdProvider;
import app.cases.detail.ExistingCaseProvider;
import app.util.ArgumentsModule;
import app.chat.ReplyFactory;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.draft.ServiceFactory;
import invitation.EventHandlerProviderFactory;
import java.util.Objects;
import javax.inject.Provider;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailEventHandler;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment;
import jp.co.prirevia.joindatabase.model.EmgCase;
import app.di.login.RegionContextProvider;

public final class CaseDetailMembersInjector implements AndroidInjector<CaseDetailFragment> {
  public final JoinAppComponent appComponent;
  public InstanceFactory caseDetailPresenterHolder;
  public Provider<EmgCase> emgCaseProvider;
  public Provider<String> caseIdProvider;
  public Provider<String> caseCreationGroupIdProvider;
  public Provider<CaseDetailEventHandler> presenterProvider;
  public ReplyFactory caseRepository;
  public ServiceFactory caseMapper;
  public RegionContextProvider caseUseCaseFactory;
  public Provider<CaseDetailViewModelFactory> caseDetailViewModelProvider;

  public CaseDetailMembersInjector(JoinAppComponent appComponent, ArgumentsModule argumentsModule,
      CaseDetailFragment caseDetailFragment) {
    this.appComponent = appComponent;
    // This one holder is passed as the Factory for the case provider and as the InstanceFactory for
    // the two id providers, so all three read from the same fragment.
    dagger.internal.Factory fragmentFactory = InstanceFactory.create(caseDetailFragment);
    this.caseDetailPresenterHolder = (InstanceFactory) fragmentFactory;
    this.emgCaseProvider =
        DoubleCheck.provider(new ExistingCaseProvider(argumentsModule, fragmentFactory));
    this.caseIdProvider =
        DoubleCheck.provider(
            new ExistingCaseIdProvider(argumentsModule, caseDetailPresenterHolder));
    this.caseCreationGroupIdProvider =
        DoubleCheck.provider(
            new CaseCreationGroupIdProvider(argumentsModule, caseDetailPresenterHolder));
    // Built only from the component's actionFactory and the constant 2, so unlike the three
    // providers above it does not depend on the fragment.
    this.presenterProvider =
        DoubleCheck.provider(new EventHandlerProviderFactory(appComponent.actionFactory, 2));
    this.caseRepository = ReplyFactory.create(appComponent.tenantRepository);
    this.caseMapper = ServiceFactory.create(appComponent.tenantRepository);
    // Combines the two tenantRepository wrappers built just above, so both must be assigned before
    // this line.
    this.caseUseCaseFactory = new RegionContextProvider(caseRepository, caseMapper);
    // Assigned last because it takes every provider built above, and any of them assigned after
    // this line would be passed as null. Because of DoubleCheck, repeated inject calls on this
    // injector hand out the same view model factory.
    this.caseDetailViewModelProvider =
        DoubleCheck.provider(
            new CaseDetailViewModelFactoryProvider(
                emgCaseProvider,
                caseIdProvider,
                caseCreationGroupIdProvider,
                presenterProvider,
                caseUseCaseFactory,
                appComponent.emgCaseQuery,
                appComponent.backgroundTaskRunner,
                appComponent.privateApiClient,
                appComponent.groupDetailUseCase,
                appComponent.useCaseFactory,
                appComponent.stringResourceProvider,
                appComponent.errorPresenter,
                appComponent.presentationComponentFactory));
  }

  @Override
  public final void inject(CaseDetailFragment fragment) {
    appComponent.analyticsTracker.get();
    // A null fragment ends here with NullPointerException, before viewModelFactory is read or
    // written.
    Objects.requireNonNull(fragment);
    fragment.viewModelFactory = caseDetailViewModelProvider.get();
  }
}
