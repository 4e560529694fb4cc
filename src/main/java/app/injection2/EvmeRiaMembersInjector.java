/*
 * Wires an EvmeRiaActivity. The constructor turns the activity and a ClinicalCaseModule into a
 * DoubleCheck contextProvider and wraps the app component's caseRepository and groupRepository in
 * use-case helpers. It combines those into evmeRiaUseCase and then evmeRiaViewModelProvider.
 * inject copies app-wide services onto the activity's base fields, takes the cached main factory
 * and builds the other view model factories on the spot; all of them except the event sort one
 * share contextProvider's single value. Construction must finish before inject, since inject reads
 * both cached providers.
 */
package app.injection2;

import app.evmeria.addupdatestep.AddUpdateStepViewModelFactory;
import app.evmeria.addupdatestep.AddUpdateStepViewModelUseCases;
import app.evmeria.caseaccess.CaseAccessViewModelFactory;
import app.casefeature.EventsUseCaseProvider;
import caseinfo2.CaseInfoUpdateViewModelFactory;
import caseinfo2.CaseInfoUpdateViewModelUseCases;
import app.cases4.CaseActionUseCase;
import app.cases4.CaseDetailUseCase;
import app.cases4.CaseListUseCase;
import app.cases4.SourceFactory;
import app.injection.cases.CaseRepositoryContainer;
import app.injection.cases.CaseRepositoryHolder;
import app.injection.cases.CaseRepositoryWrapper;
import app.cases.usecase.CaseArchiveUseCase;
import app.cases.usecase.CaseExportUseCase;
import app.cases.usecase.CaseSearchUseCase;
import app.cases.usecase.SwitchFactory4;
import app.prileto.EvmeRiaViewModelFactory;
import app.prileto.EventsFactory;
import app.prileto.ServiceFactory;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import data.factory.DataFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import viewmodel.eventsort.EventSortViewModelFactory;
import app.di.factories.ActivityArgumentFactory;
import java.util.Map;
import javax.inject.Provider;
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase;
import jp.co.prirevia.join.presentation.evmeria.addprotocol.AddProtocolViewModelFactory;
import jp.co.prirevia.join.presentation.evmeria.addprotocol.AddProtocolViewModelUseCases;
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity;
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferCaseViewModelUseCases;
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferCaseViewModelFactory;
import casemodule.ClinicalCaseModule;
import app.di.switching.SwitchingFactory;
import app.usecase.CaseListFetcher;
import app.usecase.UseCaseFactory;
import app.usecase.factory.SwitchProviderFactory;

/**
 * Injects EvmeRiaActivity, its main view model factory and six secondary ones. It is bound to
 * one activity through activityHolder.
 */
public final class EvmeRiaMembersInjector implements AndroidInjector<EvmeRiaActivity> {
  public final JoinAppComponent appComponent;
  /**
   * Source of the dispatching injector and of the injector factory map that are read on each
   * inject call.
   */
  public final AppComponentInjector activityModule;
  public InstanceFactory activityHolder;
  /**
   * A String computed once by ActivityArgumentFactory from caseModule and the activity. It is
   * passed to ServiceFactory and to every secondary factory except EventSortViewModelFactory.
   */
  public Provider<String> contextProvider;
  public SwitchingFactory addProtocolRepository;
  public UseCaseFactory caseRepositoryFactory;
  public SwitchFactory4 caseStatusRepository;
  public DataFactory caseTransferRepository;
  public EventsUseCaseProvider caseShareRepository;
  public SourceFactory caseMapperFactory;
  public SwitchProviderFactory groupApplicationService;
  /**
   * Bundles the case and group helpers for the main view model factory. It is built once in the
   * constructor.
   */
  public EventsFactory evmeRiaUseCase;
  public Provider<EvmeRiaViewModelFactory> evmeRiaViewModelProvider;

  public EvmeRiaMembersInjector(
      JoinAppComponent appComponent, AppComponentInjector activityModule,
      ClinicalCaseModule caseModule, EvmeRiaActivity evmeRiaActivity) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
    dagger.internal.Factory activityFactory = InstanceFactory.create(evmeRiaActivity);
    this.activityHolder = (InstanceFactory) activityFactory;
    // The cast to a raw Provider lets the DoubleCheck result be stored as Provider<String>.
    // DoubleCheck defers the ActivityArgumentFactory call to the first get(), which happens no
    // later than the building of addProtocolViewModelFactory in inject.
    this.contextProvider =
        (Provider) DoubleCheck.provider(
            new ActivityArgumentFactory(caseModule, activityFactory, 1));
    // Six wrappers over caseRepository, each a different class. All must be assigned before
    // evmeRiaUseCase, which takes them together.
    this.addProtocolRepository = new SwitchingFactory(appComponent.caseRepository, 1);
    this.caseRepositoryFactory = new UseCaseFactory(appComponent.caseRepository, 0);
    this.caseStatusRepository = new SwitchFactory4(appComponent.caseRepository, 0);
    this.caseTransferRepository = new DataFactory(appComponent.caseRepository, 1);
    this.caseShareRepository = new EventsUseCaseProvider(appComponent.caseRepository, 0);
    this.caseMapperFactory = new SourceFactory(appComponent.caseRepository);
    // Needed by EventsFactory below, so it must be assigned before evmeRiaUseCase.
    this.groupApplicationService = SwitchProviderFactory.create(appComponent.groupRepository);
    // Takes seven fields assigned above plus fetchCaseUseCase and groupDetailUseCase. Moving any assignment
    // below this line would pass null.
    this.evmeRiaUseCase =
        new EventsFactory(
            addProtocolRepository,
            appComponent.fetchCaseUseCase,
            caseRepositoryFactory,
            caseStatusRepository,
            caseTransferRepository,
            caseShareRepository,
            caseMapperFactory,
            appComponent.groupDetailUseCase,
            groupApplicationService);
    // Assigned last because it wraps both contextProvider and evmeRiaUseCase.
    this.evmeRiaViewModelProvider =
        DoubleCheck.provider(
            new ServiceFactory(
                contextProvider, evmeRiaUseCase, appComponent.locationSource));
  }

  @Override
  public final void inject(EvmeRiaActivity activity) {
    // Each of these base-activity values is read again from the app component's providers on every
    // inject call, not kept on this injector.
    activity.analyticsTracker = appComponent.analyticsTracker.get();
    // Obtained from a static helper on AppComponentInjector, given this injector's activityModule.
    activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityModule);
    activity.applicationInformation = appComponent.applicationInformation.get();
    activity.applicationUpdateManager = appComponent.applicationUpdateManager.get();
    activity.caseLocationTracker = appComponent.locationSource.get();
    activity.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
    Map map = activityModule.injectorFactories();
    ImmutableMap emptyMap = ImmutableMap.of();
    DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    activity.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    // Only this factory comes from a DoubleCheck. Every factory below is newly constructed on
    // each inject call.
    activity.evmeRiaViewModelFactory = evmeRiaViewModelProvider.get();
    // Every contextProvider.get() below returns the same String, because contextProvider is a
    // DoubleCheck. caseRepository and fetchCaseUseCase are read anew for each wrapper.
    activity.addProtocolViewModelFactory =
        new AddProtocolViewModelFactory(
            contextProvider.get(),
            new AddProtocolViewModelUseCases(
                appComponent.fetchCaseUseCase.get(),
                new CaseListFetcher(appComponent.caseRepository.get()),
                new CaseListUseCase(appComponent.caseRepository.get()),
                new CaseActionUseCase(appComponent.caseRepository.get())));
    // Needs only fetchCaseUseCase and one caseRepository wrapper, the fewest of the context-based
    // factories here.
    activity.caseInfoUpdateViewModelFactory =
        new CaseInfoUpdateViewModelFactory(
            contextProvider.get(),
            new CaseInfoUpdateViewModelUseCases(
                appComponent.fetchCaseUseCase.get(),
                new CaseExportUseCase(appComponent.caseRepository.get())));
    activity.addUpdateStepViewModelFactory =
        new AddUpdateStepViewModelFactory(
            contextProvider.get(),
            new AddUpdateStepViewModelUseCases(
                appComponent.fetchCaseUseCase.get(),
                new CaseDetailUseCase(appComponent.caseRepository.get()),
                new CaseSearchUseCase(appComponent.caseRepository.get())));
    // The only secondary factory that also needs groupRepository and invitationRepository, both
    // taken by GetGroupsAsFlowUseCase.
    activity.shareTransferCaseViewModelFactory =
        new ShareTransferCaseViewModelFactory(
            contextProvider.get(),
            new ShareTransferCaseViewModelUseCases(
                new GetGroupsAsFlowUseCase(
                    appComponent.groupRepository.get(), appComponent.invitationRepository.get()),
                new CaseRepositoryContainer(appComponent.caseRepository.get()),
                new CaseArchiveUseCase(appComponent.caseRepository.get()),
                new CaseRepositoryWrapper(appComponent.caseRepository.get())));
    // Takes no arguments, so it depends on neither contextProvider nor any repository.
    activity.sortFilterEventViewModelFactory = new EventSortViewModelFactory();
    // Receives its caseRepository wrappers directly rather than through a use-cases bundle like
    // the factories above.
    activity.caseAccessViewModelFactory =
        new CaseAccessViewModelFactory(
            contextProvider.get(),
            new CaseRepositoryWrapper(appComponent.caseRepository.get()),
            new CaseRepositoryHolder(appComponent.caseRepository.get()));
  }
}
