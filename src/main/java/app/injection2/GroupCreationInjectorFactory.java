/*
 * Builds and applies the injection for a GroupCreationActivity. The constructor wraps the activity
 * once and then builds three long-lived pieces. The first is a cached provider of invitee
 * identifier strings. The second is a gateway factory built from app-wide services. The third is a
 * cached media selection view-model factory made from that gateway and a
 * UiMessageFactory-producing switch factory. inject casts the activity and fills its fields from
 * app-wide providers and from those cached providers. The group creation and invitation view-model
 * factories are built new on every inject call.
 */
package app.injection2;

import app.bootstrap.ApiGatewayFactory;
import app.group.creation.GroupCreationViewModelFactory;
import app.group.creation.GroupCreationViewModelUseCases;
import app.group.creation.InviteeIdentifiersProvider;
import app.inject.core.GetContactsUseCase;
import app.media2.MediaFactory;
import app.media2.MediaSelectionViewModelFactory;
import app.ui.invitation.GroupInvitationViewModelFactory;
import app.usecase.factory.GroupFetchUseCase;
import app.usecase.factory.GroupMembersAddUseCase;
import app.usecase.factory.GroupSettingsUseCase;
import app.usecase.factory.UseCaseSwitchFactory;

import callbacks.ActivityModule;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity;

public final class GroupCreationInjectorFactory implements AndroidInjector {
    public final JoinAppComponent appComponent;

    public final AppComponentInjector parentComponent;

    public InstanceFactory activityInstance;

    /**
     * DoubleCheck caches this list, so it is computed from the module and the activity once and
     * reused for every inject on this instance.
     */
    public Provider<List<String>> stringListProvider;

    public ApiGatewayFactory groupRepository;

    public UseCaseSwitchFactory useCaseFactory;

    public Provider<MediaSelectionViewModelFactory> viewModelProvider;

    public GroupCreationInjectorFactory(JoinAppComponent appComponent,
                                        AppComponentInjector parentComponent,
                                        ActivityModule activityModule,
                                        GroupCreationActivity activityInstanceArg) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // The activity is wrapped once. The invitee provider shares this wrapper, and the field
        // keeps the same object cast back to InstanceFactory.
        dagger.internal.Factory activityFactory = InstanceFactory.create(activityInstanceArg);
        this.activityInstance = (InstanceFactory) activityFactory;

        stringListProvider = (Provider) DoubleCheck.provider(
                new InviteeIdentifiersProvider(activityModule, activityFactory));
        // The five app-wide providers are passed in this order: context, cache file manager,
        // background task runner, error processor, logger.
        groupRepository = ApiGatewayFactory.create(appComponent.context, appComponent.cacheFileManager,
                appComponent.backgroundTaskRunner,
                appComponent.errorProcessor, appComponent.logger);


        // create always picks branch 1, which builds a UiMessageFactory. So errorPresenter must
        // yield an ErrorPresenter when get runs, or the cast throws.
        useCaseFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        // Because this provider is cached, MediaFactory.get runs at most once per injector. After
        // that, every inject hands out the same media selection view-model factory.
        viewModelProvider = DoubleCheck.provider(
                new MediaFactory(groupRepository,useCaseFactory));
    }

    @Override
    public final void inject(Object instance) {
        // Any argument that is not a GroupCreationActivity fails here with ClassCastException,
        // before any field is set.
        GroupCreationActivity injectedInstance = (GroupCreationActivity) instance;
        injectedInstance.analyticsTracker = appComponent.analyticsTracker.get();
        injectedInstance.androidInjectorDispatcher =
                AppComponentInjector.dispatchingInjector(parentComponent);
        injectedInstance.applicationInformation = appComponent.applicationInformation.get();
        injectedInstance.applicationUpdateManager =
                appComponent.applicationUpdateManager.get();
        injectedInstance.caseLocationTracker = appComponent.locationSource.get();
        injectedInstance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The injector built here is not kept.
        DispatchingAndroidInjector_Factory.newInstance(parentComponent.injectorFactories(),
                ImmutableMap.of());
        injectedInstance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // This factory is built new on each inject. Each of the three group use cases calls
        // groupRepository.get on its own, so whether they share one repository depends on that
        // provider's scoping. The invitee list comes from the cached provider built in the
        // constructor.
        injectedInstance.groupCreationViewModelFactory =
                new GroupCreationViewModelFactory(
                        new GroupCreationViewModelUseCases(
                                new GroupFetchUseCase(appComponent.groupRepository.get()),
                                new GroupMembersAddUseCase(appComponent.groupRepository.get()),
                                new GroupSettingsUseCase(appComponent.groupRepository.get())),
                        stringListProvider.get());

        injectedInstance.mediaSelectionViewModelFactory =
                viewModelProvider.get();

        // This factory is also built new per inject, wrapping a contacts use case over whatever
        // the contact repository provider returns at that moment.
        injectedInstance.initialInvitationViewModelFactory =
                new GroupInvitationViewModelFactory(
                        new GetContactsUseCase(appComponent.contactRepository.get()));
    }
}
