package app.injection2;

import caseactions.CaseActionUseCases;
import caseactions.CaseActionViewModelFactory;
import caselist.CaseSettingsUseCase;
import caselist.FetchCasesUseCase;
import caselist.ObserveCasesUseCase;
import casemanagement.ArchiveCaseUseCase;
import casemanagement.ShareCaseUseCase;
import casestatus.DeleteCaseUseCase;
import casestatus.UpdateCaseStatusUseCase;

import com.google.common.collect.ImmutableMap;

import app.inject.core.GetContactsUseCase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.di.factories.GroupIdentifierFactory;
import factories.InvitationUseCaseFactory;
import factories.PeopleProviderFactory;

import app.bootstrap.ApiGatewayFactory;

import groupcases.GroupCasesUseCases;
import groupcases.GroupCasesViewModelFactory;

import groupdetails.GroupDetailsUseCasesFactory;
import app.config2.GroupDetailsViewModelFactory;
import groupdetails.GroupDetailsViewModelFactoryProvider;

import groupinfo.GroupActivityModule;

import groupsettings.GroupSettingsUseCases;
import groupsettings.GroupSettingsViewModelFactory;

import groupusecases.GetGroupUseCase;
import groupusecases.GroupInvitationUseCase;
import groupusecases.GroupPermissionUseCase;
import groupusecases.GroupQueryFactory;
import app.usecase.factory.RefreshUseCaseFactory;
import groupusecases.RemoveGroupMemberUseCase;
import app.usecase.factory.RepositoryBackedFactory;
import app.usecase.factory.StringSwitchFactory;
import groupusecases.UpdateGroupMemberUseCase;
import app.usecase.factory.UseCaseSwitchFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.application.MonitorFactory;
import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase;
import jp.co.prirevia.join.presentation.group.info.CaseAction;
import jp.co.prirevia.join.presentation.group.info.GroupActivity;
import jp.co.prirevia.join.presentation.group.info.GroupArgumentFactory;
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInvitationUseCases;
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInvitationViewModelFactory;
import jp.co.prirevia.join.presentation.group.info.members.GroupMembersUseCases;
import jp.co.prirevia.join.presentation.group.info.members.GroupMembersViewModelFactory;

import app.media2.MediaFactory;
import media.MediaHandler;

import organization.GetOrganizationUseCase;

import users.GetUserUseCase;

/**
 * Injector for one GroupActivity. Every provider wrapped by DoubleCheck.scoped is built once in
 * the constructor, so all inject calls through this object share those wrapped providers. Another
 * activity needs another injector.
 */
public final class GroupActivityInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector parentComponent;
    public ApiGatewayFactory apiGatewayFactory;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<MediaHandler> mediaHandlerProvider;
    public InstanceFactory activityInstance;
    public Provider<String> groupIdProvider;
    public Provider<String> groupArgumentProvider;
    public StringSwitchFactory stringSwitchFactory;
    public MonitorFactory monitorFactory;
    public RefreshUseCaseFactory refreshUseCaseFactory;
    public InvitationUseCaseFactory invitationUseCaseFactory;
    public RepositoryBackedFactory repositoryBackedFactory;
    public GroupQueryFactory groupQueryFactory;
    public GroupDetailsUseCasesFactory groupDetailsUseCasesFactory;
    public Provider<GroupDetailsViewModelFactory> groupDetailsViewModelFactoryProvider;
    public Provider<CaseAction> caseActionProvider;

    public GroupActivityInjector(JoinAppComponent appComponent, AppComponentInjector parentComponent, GroupActivityModule module, GroupActivity activity) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // The media handler below takes these two factories, so they must be assigned first.
        // Moving them later would hand MediaFactory a null.
        apiGatewayFactory = ApiGatewayFactory.create(appComponent.contextProvider, appComponent.fileStoreProvider, appComponent.retrofitBuilderProvider,
                appComponent.sessionIdGeneratorProvider, appComponent.tokenStoreProvider);
        useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.phoneNumberSourceProvider);
        mediaHandlerProvider = DoubleCheck.provider(new MediaFactory(apiGatewayFactory, useCaseSwitchFactory));
        // InstanceFactory.of returns a Factory. The cast below holds only while it returns an
        // InstanceFactory; otherwise construction fails with ClassCastException.
        dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
        activityInstance = (InstanceFactory) activityFactory;
        // The group id and argument providers are bound to the module and activity given here, so
        // they stay tied to this activity for the injector's life.
        groupIdProvider = DoubleCheck.provider(new GroupIdentifierFactory(module, activityFactory, 1));
        groupArgumentProvider = DoubleCheck.provider(new GroupArgumentFactory(module, activityInstance));
        // This one repository provider feeds all six group factories below.
        Provider groupRepositoryProvider = appComponent.groupRepositoryProvider;
        stringSwitchFactory = new StringSwitchFactory(groupRepositoryProvider, 0);
        monitorFactory = new MonitorFactory(groupRepositoryProvider, 1);
        refreshUseCaseFactory = new RefreshUseCaseFactory(groupRepositoryProvider);
        invitationUseCaseFactory = new InvitationUseCaseFactory(appComponent.invitationRepositoryProvider, 1);
        repositoryBackedFactory = new RepositoryBackedFactory(groupRepositoryProvider);
        groupQueryFactory = GroupQueryFactory.create(groupRepositoryProvider);
        // Takes the five factories built just above. They must be assigned before this call or it
        // receives nulls.
        groupDetailsUseCasesFactory = new GroupDetailsUseCasesFactory(appComponent.groupEventsFactory, appComponent.callGroupHelper, stringSwitchFactory,
                monitorFactory, refreshUseCaseFactory, appComponent.invitationServiceFactory, invitationUseCaseFactory, repositoryBackedFactory,
                groupQueryFactory, appComponent.genericLinkHelperFactory, appComponent.caseEventsFactory);
        // Must come after groupIdProvider and groupArgumentProvider, because it captures both
        // providers.
        groupDetailsViewModelFactoryProvider = DoubleCheck.provider(new GroupDetailsViewModelFactoryProvider(groupIdProvider, groupArgumentProvider,
                groupDetailsUseCasesFactory));
        caseActionProvider = DoubleCheck.provider(new PeopleProviderFactory(module, activityInstance, 2));
    }

    /**
     * The cast rejects anything but a GroupActivity with ClassCastException before any field is
     * set. Fields are then set in order, so a provider that throws leaves the earlier fields
     * assigned.
     */
    @Override
    public final void inject(Object instance) {
        GroupActivity activity = (GroupActivity) instance;
        activity.analyticsTracker = appComponent.analyticsTrackerProvider.get();
        // Child fragments of this activity are dispatched through the parent component's injector,
        // not through this class.
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parentComponent);
        activity.userSessionMonitor = appComponent.userSessionMonitorProvider.get();
        activity.connectionMonitor = appComponent.connectionMonitorProvider.get();
        activity.notificationDispatcher = appComponent.notificationDispatcherProvider.get();
        activity.appPreferences = appComponent.appPreferencesProvider.get();
        // Built without being kept.
        Map injectorFactories = parentComponent.injectorFactories();
        ImmutableMap emptyFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
        activity.screenTracker = appComponent.screenTrackerProvider.get();
        activity.mediaHandler = mediaHandlerProvider.get();
        activity.groupDetailsViewModelFactory = groupDetailsViewModelFactoryProvider.get();

        // Each view-model factory below reads the group id through the same provider on its own.
        // Each one also gets its own fresh use-case objects, and none of them are shared between
        // the five screens.
        String membersGroupId = groupIdProvider.get();
        String membersGroupArgument = groupArgumentProvider.get();
        // These use cases are rebuilt on every inject call, so two injections of the same activity
        // get separate use-case objects.
        GroupMembersUseCases membersUseCases = new GroupMembersUseCases(
                new GetUserUseCase(appComponent.userRepositoryProvider.get()),
                JoinAppComponent.currentUserUseCase(appComponent),
                fetchGroupMembersUseCase(),
                new GetGroupUseCase(appComponent.groupRepositoryProvider.get()),
                new UpdateGroupMemberUseCase(appComponent.groupRepositoryProvider.get()),
                new GroupPermissionUseCase(appComponent.groupRepositoryProvider.get()),
                new RemoveGroupMemberUseCase(appComponent.groupRepositoryProvider.get()),
                JoinAppComponent.userSettingsUseCase(appComponent));
        activity.groupMembersViewModelFactory = new GroupMembersViewModelFactory(membersGroupId, membersGroupArgument, membersUseCases);

        String casesGroupId = groupIdProvider.get();
        GroupCasesUseCases casesUseCases = new GroupCasesUseCases(
                new FetchCasesUseCase(appComponent.caseRepositoryProvider.get()),
                new ObserveCasesUseCase(appComponent.caseRepositoryProvider.get()),
                JoinAppComponent.currentUserUseCase(appComponent),
                JoinAppComponent.userSettingsUseCase(appComponent),
                new CaseSettingsUseCase(appComponent.caseRepositoryProvider.get()),
                new GroupPermissionUseCase(appComponent.groupRepositoryProvider.get()));
        activity.groupCasesViewModelFactory = new GroupCasesViewModelFactory(casesGroupId, casesUseCases);

        String invitationGroupId = groupIdProvider.get();
        GroupInvitationUseCases invitationUseCases = new GroupInvitationUseCases(
                new GetContactsUseCase(appComponent.contactRepositoryProvider.get()),
                JoinAppComponent.currentUserUseCase(appComponent),
                fetchGroupMembersUseCase(),
                new GetGroupUseCase(appComponent.groupRepositoryProvider.get()),
                new GroupInvitationUseCase(appComponent.groupRepositoryProvider.get()),
                JoinAppComponent.userSettingsUseCase(appComponent));
        activity.groupInvitationViewModelFactory = new GroupInvitationViewModelFactory(invitationGroupId, invitationUseCases);

        String settingsGroupId = groupIdProvider.get();
        GroupSettingsUseCases settingsUseCases = new GroupSettingsUseCases(
                JoinAppComponent.userSettingsUseCase(appComponent),
                new CaseSettingsUseCase(appComponent.caseRepositoryProvider.get()),
                JoinAppComponent.currentUserUseCase(appComponent));
        activity.groupSettingsViewModelFactory = new GroupSettingsViewModelFactory(settingsGroupId, settingsUseCases);

        String caseGroupId = groupIdProvider.get();
        // Comes from the provider built in the constructor, bound to the same module and activity
        // as the group id.
        CaseAction caseAction = caseActionProvider.get();
        CaseActionUseCases caseActionUseCases = new CaseActionUseCases(
                new UpdateCaseStatusUseCase(appComponent.caseRepositoryProvider.get()),
                new DeleteCaseUseCase(appComponent.caseRepositoryProvider.get()),
                new ArchiveCaseUseCase(appComponent.caseRepositoryProvider.get()),
                new ShareCaseUseCase(appComponent.caseRepositoryProvider.get()),
                new FetchCasesUseCase(appComponent.caseRepositoryProvider.get()),
                new GetOrganizationUseCase(appComponent.organizationRepositoryProvider.get()),
                JoinAppComponent.currentUserUseCase(appComponent));
        activity.caseActionViewModelFactory = new CaseActionViewModelFactory(caseGroupId, caseAction, caseActionUseCases);
    }

    /**
     * Returns a new instance on each call, so the members and invitation screens each get their
     * own copy.
     */
    public final FetchGroupMembersUseCase fetchGroupMembersUseCase() {
        return new FetchGroupMembersUseCase(appComponent.groupRepositoryProvider.get(), appComponent.invitationRepositoryProvider.get());
    }
}
