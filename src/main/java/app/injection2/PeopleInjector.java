/*
 * Gives a PeopleFragment its view-model factories for contacts, people, groups and directory. The
 * constructor chains small factories over the app component's repository providers into four
 * DoubleCheck-wrapped providers. One invitation service factory feeds both the people and groups
 * providers. inject only reads those cached providers, so every fragment injected through one
 * injector shares the same four factories.
 */
package app.injection2;

import app.analytics.AnalyticsTracker;

import app.di.factory2.ContactFactory;

import app.contacts.ContactsViewModelFactory;

import app.inject.core.ContactSearchUseCase;

import dagger.android.AndroidInjector;

import directory.DirectoryViewModelFactory;

import app.di.datasource.DicomSourceProvider;
import app.di.datasource.EegSourceProvider;

import factories.DirectorySwitchFactory;
import app.di.factories.InvitationServiceFactory;
import factories.PeopleProviderFactory;

import app.groups.factory.GroupsViewModelFactory;
import app.inject2.AppServiceFactory;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.application.ApplicationFactory;
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase;
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase;
import jp.co.prirevia.join.presentation.people.PeopleFragment;

import app.ui.people.PeopleViewModelFactory;

public final class PeopleInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public InvitationServiceFactory groupNotificationProvider;
    public Provider<PeopleViewModelFactory> peopleViewModelFactoryProvider;
    public Provider<ContactSearchUseCase> contactUseCaseHolder;
    public Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;
    public ApplicationFactory invitationUseCaseHolder;
    public Provider<GroupsViewModelFactory> groupsViewModelFactoryProvider;
    public DicomSourceProvider directoryUseCaseHolder;
    public EegSourceProvider groupApplicationService;
    public Provider<DirectoryViewModelFactory> directoryViewModelProvider;

    public PeopleInjector(JoinAppComponent component) {
        this.component = component;
        // Not cached itself. The people and groups providers below both take this one instance, so
        // it must be built first.
        this.groupNotificationProvider = new InvitationServiceFactory(component.invitationRepositoryProvider, 1);
        this.peopleViewModelFactoryProvider = DoubleCheck.provider(new PeopleProviderFactory(this.groupNotificationProvider, component.groupDetailUseCase));
        // Not wrapped, so each get makes a new ContactSearchUseCase from a fresh repository get.
        // The contacts provider below caches whatever it builds from it.
        this.contactUseCaseHolder = () -> new ContactSearchUseCase(component.contactRepositoryProvider.get());
        this.contactsViewModelFactoryProvider = DoubleCheck.provider(new ContactFactory(this.contactUseCaseHolder, 2));
        // Must exist before groupsViewModelFactoryProvider, which captures it together with
        // groupNotificationProvider.
        this.invitationUseCaseHolder = ApplicationFactory.of(component.groupRepositoryProvider, component.invitationRepositoryProvider);
        this.groupsViewModelFactoryProvider = DoubleCheck.provider(new AppServiceFactory(component.groupActionNotificationHandlerProvider, this.invitationUseCaseHolder,
                this.groupNotificationProvider, 1));
        // The directory provider below takes both of these, and both read the same directory
        // repository provider.
        this.directoryUseCaseHolder = new DicomSourceProvider(component.directoryRepositoryProvider, 0);
        this.groupApplicationService = new EegSourceProvider(component.directoryRepositoryProvider, 0);
        this.directoryViewModelProvider = DoubleCheck.provider(new DirectorySwitchFactory(this.directoryUseCaseHolder, this.groupApplicationService));
    }

    @Override
    public final void inject(Object object) {
        // A wrong type fails the cast. Null passes it and is rejected by requireNonNull below,
        // before any field is set.
        PeopleFragment instance = (PeopleFragment) object;
        AnalyticsTracker analyticsTracker = this.component.analyticsTrackerProvider.get();
        Objects.requireNonNull(instance);
        // Each of these is the instance cached on the first inject through this injector.
        instance.contactsViewModelFactory = this.contactsViewModelFactoryProvider.get();
        instance.peopleViewModelFactory = this.peopleViewModelFactoryProvider.get();
        instance.groupsViewModelFactory = this.groupsViewModelFactoryProvider.get();
        instance.directoryViewModelFactory = this.directoryViewModelProvider.get();
    }
}
