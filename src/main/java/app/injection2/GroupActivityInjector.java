/*
 * Wires a GroupActivity with app-wide services and the view-model factories for its details,
 * members, invitation, case settings, default protocol and cases screens. The constructor wraps
 * the module and the seed activity in providers for the group id, the invitation id and a
 * CaseAction. It also builds a cached media factory and a cached details view-model factory.
 * inject copies component providers into the activity, then reads the cached providers. It
 * assembles the other five view-model factories from use cases built on the spot, pulling
 * repositories from the app component.
 */
package app.injection2;

import app.bootstrap.ApiGatewayFactory;
import app.cases.usecase.CheckCaseExistsUseCase;
import app.cases.usecase.FetchCaseDetailsUseCase;
import app.cases.usecase.FetchCasesUseCase;
import app.cases2.CaseRemover;
import app.cases2.CaseUpdater;
import app.config2.GroupDetailsViewModelFactory;
import app.config2.GroupDetailsViewModelUseCases;
import app.di.factories.ActivityArgumentFactory;
import app.di.factories.GroupIdentifierFactory;
import app.domain.provider.UserCurrentFetcher;
import app.domain.provider.UserTokenProvider;
import app.group.defaultprotocol.DefaultProtocolViewModelFactory;
import app.group.defaultprotocol.DefaultProtocolViewModelUseCases;
import app.inject.core.GetContactsUseCase;
import app.invitation.InvitationStatusFetcher;
import app.invitation.SendInvitation;
import app.media2.MediaFactory;
import app.media2.MediaSelectionViewModelFactory;
import app.settings.CaseSettingsViewModelFactory;
import app.settings.CaseSettingsViewModelUseCases;
import app.usecase.CaseDetailsFetcher;
import app.usecase.CaseListFetcher;
import app.usecase.CaseRepositoryWrapper;
import app.usecase.factory.GroupCreateUseCase;
import app.usecase.factory.GroupDeleteUseCase;
import app.usecase.factory.GroupDetailUseCase;
import app.usecase.factory.GroupInviteUseCase;
import app.usecase.factory.GroupJoinUseCase;
import app.usecase.factory.GroupLeaveUseCase;
import app.usecase.factory.GroupListUseCase;
import app.usecase.factory.GroupMemberFetchUseCase;
import app.usecase.factory.GroupMembersAddUseCase;
import app.usecase.factory.GroupSettingsUseCase;
import app.usecase.factory.UseCaseSwitchFactory;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import group.quadara.di.GroupQuadaRaViewModelFactory;
import group.quadara.di.GroupQuadaRaViewModelUseCases;
import groupmodule.GroupModule;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase;
import jp.co.prirevia.join.domain.usecase.group.FetchGroupUseCase;
import jp.co.prirevia.join.presentation.group.info.CaseAction;
import jp.co.prirevia.join.presentation.group.info.GroupActivity;
import jp.co.prirevia.join.presentation.group.info.InvitationIdentifierProvider;
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInviteViewModelFactory;
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInviteViewModelUseCases;
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberViewModelFactory;
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberViewModelUseCases;

import tenant.TenantListObserver;

/**
 * Injector for one GroupActivity. Every provider wrapped by DoubleCheck.provider is built once in
 * the constructor, so all inject calls through this object share those wrapped providers. Another
 * activity needs another injector.
 */
public final class GroupActivityInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector parentComponent;
    /**
     * Not wrapped in DoubleCheck. In this class it is read only by the media provider built in the
     * constructor.
     */
    public ApiGatewayFactory apiGatewayFactory;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<MediaSelectionViewModelFactory> mediaHandlerProvider;
    /**
     * Holds the seed activity. The same factory, typed as a plain Factory, also feeds the group id
     * and case-action providers.
     */
    public InstanceFactory activityInstance;
    /**
     * Cached after its first get, so every view-model factory built in inject receives the
     * identical id string.
     */
    public Provider<String> groupIdProvider;
    public Provider<String> groupArgumentProvider;
    public Provider<GroupDetailsViewModelFactory> groupDetailsViewModelFactoryProvider;
    public Provider<CaseAction> caseActionProvider;

    public GroupActivityInjector(JoinAppComponent appComponent, AppComponentInjector parentComponent, GroupModule module, GroupActivity activity) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        apiGatewayFactory = ApiGatewayFactory.create(appComponent.context, appComponent.cacheFileManager, appComponent.backgroundTaskRunner,
                appComponent.errorProcessor, appComponent.logger);
        useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        // MediaFactory receives both uncached factories. DoubleCheck makes its
        // MediaSelectionViewModelFactory a single instance per injector.
        mediaHandlerProvider = DoubleCheck.provider(new MediaFactory(apiGatewayFactory, useCaseSwitchFactory));
        // InstanceFactory.create returns a Factory. The cast below holds only while it returns an
        // InstanceFactory; otherwise construction fails with ClassCastException.
        dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
        activityInstance = (InstanceFactory) activityFactory;
        // The group id and invitation id providers are bound to the module and activity given
        // here, so they stay tied to this activity for the injector's life.
        groupIdProvider = (Provider) DoubleCheck.provider(new GroupIdentifierFactory(module, activityFactory, 1));
        // Takes the cast InstanceFactory rather than the plain Factory used for the group id; both
        // refer to the same seed activity.
        groupArgumentProvider = DoubleCheck.provider(new InvitationIdentifierProvider(module, activityInstance));
        // The lambda reads both id providers and calls groupDetailsUseCases only on the first get.
        // That happens in inject, after every field here is assigned. Later gets return that first
        // factory, so the lambda builds the details use cases at most once per injector.
        groupDetailsViewModelFactoryProvider = DoubleCheck.provider(() -> new GroupDetailsViewModelFactory(
                groupIdProvider.get(), groupArgumentProvider.get(), groupDetailsUseCases()));
        // Resolved lazily and cached, like the id providers. inject reads it once per call.
        caseActionProvider = (Provider) DoubleCheck.provider(new ActivityArgumentFactory(module, activityFactory, 2));
    }

    @Override
    public final void inject(Object instance) {
        GroupActivity activity = (GroupActivity) instance;
        activity.analyticsTracker = appComponent.analyticsTracker.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parentComponent);
        activity.applicationInformation = appComponent.applicationInformation.get();
        activity.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        activity.caseLocationTracker = appComponent.locationSource.get();
        activity.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // Built without being kept.
        DispatchingAndroidInjector_Factory.newInstance(parentComponent.injectorFactories(), ImmutableMap.of());
        activity.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // Both come from cached providers, so a second inject through this injector reuses these
        // two factories.
        activity.mediaSelectionViewModelFactory = mediaHandlerProvider.get();
        activity.groupDetailsViewModelFactory = groupDetailsViewModelFactoryProvider.get();

        // Each view-model factory below reads the group id through the same provider on its own.
        // Each one also gets its own fresh use-case objects, and none of them are shared between
        // the screens.
        GroupMemberViewModelUseCases membersUseCases = new GroupMemberViewModelUseCases(
                new UserTokenProvider(appComponent.userRepository.get()),
                new GroupDetailUseCase(appComponent.groupRepository.get()),
                fetchGroupMembersUseCase(),
                new GroupDeleteUseCase(appComponent.groupRepository.get()),
                new GroupCreateUseCase(appComponent.groupRepository.get()),
                new GroupMemberFetchUseCase(appComponent.groupRepository.get()),
                new GroupInviteUseCase(appComponent.groupRepository.get()),
                new UserCurrentFetcher(appComponent.userRepository.get()));
        // The members factory also receives the invitation id. The invite, settings, protocol and
        // cases factories below take only the group id from the providers.
        activity.groupMemberViewModelFactory = new GroupMemberViewModelFactory(groupIdProvider.get(), groupArgumentProvider.get(), membersUseCases);

        GroupInviteViewModelUseCases invitationUseCases = new GroupInviteViewModelUseCases(
                new GetContactsUseCase(appComponent.contactRepository.get()),
                new GroupDetailUseCase(appComponent.groupRepository.get()),
                fetchGroupMembersUseCase(),
                new GroupDeleteUseCase(appComponent.groupRepository.get()),
                new GroupMembersAddUseCase(appComponent.groupRepository.get()),
                new UserCurrentFetcher(appComponent.userRepository.get()));
        activity.groupInviteViewModelFactory = new GroupInviteViewModelFactory(groupIdProvider.get(), invitationUseCases);

        CaseSettingsViewModelUseCases settingsUseCases = new CaseSettingsViewModelUseCases(
                new CaseDetailsFetcher(appComponent.caseRepository.get()),
                new CaseRepositoryWrapper(appComponent.caseRepository.get()),
                new GroupDetailUseCase(appComponent.groupRepository.get()),
                new UserCurrentFetcher(appComponent.userRepository.get()),
                new CaseListFetcher(appComponent.caseRepository.get()),
                new GroupMemberFetchUseCase(appComponent.groupRepository.get()));
        activity.caseSettingsViewModelFactory = new CaseSettingsViewModelFactory(groupIdProvider.get(), settingsUseCases);

        activity.defaultProtocolViewModelFactory = new DefaultProtocolViewModelFactory(groupIdProvider.get(),
                new DefaultProtocolViewModelUseCases(
                        new UserCurrentFetcher(appComponent.userRepository.get()),
                        new CaseListFetcher(appComponent.caseRepository.get()),
                        new GroupDetailUseCase(appComponent.groupRepository.get())));

        // Read before the cases use cases are built. The provider is cached, so this is the same
        // CaseAction on every inject call.
        CaseAction caseAction = caseActionProvider.get();
        GroupQuadaRaViewModelUseCases casesUseCases = new GroupQuadaRaViewModelUseCases(
                new CaseRemover(appComponent.caseRepository.get()),
                new CaseUpdater(appComponent.caseRepository.get()),
                new FetchCaseDetailsUseCase(appComponent.caseRepository.get()),
                new CheckCaseExistsUseCase(appComponent.caseRepository.get()),
                new CaseDetailsFetcher(appComponent.caseRepository.get()),
                new TenantListObserver(appComponent.tenantRepository.get()),
                new GroupDetailUseCase(appComponent.groupRepository.get()));
        // Unlike the other view-model factories, this one also takes the CaseAction.
        activity.groupQuadaRaViewModelFactory = new GroupQuadaRaViewModelFactory(groupIdProvider.get(), caseAction, casesUseCases);
    }

    /** The group details screen's use cases, built for the details view-model factory. */
    public final GroupDetailsViewModelUseCases groupDetailsUseCases() {
        // Each call creates eleven new use-case objects, calling get on the group, invitation,
        // user and case repository providers for each one that needs it. Through the cached
        // details provider, this runs once per injector.
        return new GroupDetailsViewModelUseCases(
                new FetchGroupUseCase(appComponent.groupRepository.get(), appComponent.invitationRepository.get()),
                new GroupDetailUseCase(appComponent.groupRepository.get()),
                new GroupLeaveUseCase(appComponent.groupRepository.get()),
                new GroupSettingsUseCase(appComponent.groupRepository.get()),
                new GroupJoinUseCase(appComponent.groupRepository.get()),
                new SendInvitation(appComponent.invitationRepository.get()),
                new InvitationStatusFetcher(appComponent.invitationRepository.get()),
                new GroupListUseCase(appComponent.groupRepository.get()),
                new GroupMemberFetchUseCase(appComponent.groupRepository.get()),
                new UserCurrentFetcher(appComponent.userRepository.get()),
                new FetchCasesUseCase(appComponent.caseRepository.get()));
    }

    /**
     * Returns a new instance on every call. inject calls it twice, so the members and invite
     * use-case sets each hold their own instance.
     */
    public final FetchGroupMembersUseCase fetchGroupMembersUseCase() {
        return new FetchGroupMembersUseCase(appComponent.groupRepository.get(), appComponent.invitationRepository.get());
    }
}
