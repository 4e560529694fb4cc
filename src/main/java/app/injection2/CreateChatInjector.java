/*
 * Fills a CreateChatActivity with the app-level services, the dispatcher from the activity
 * component and two view-model factories. The create-chat factory comes from a DoubleCheck
 * provider made once in the constructor, so it is shared across inject calls on this injector. The
 * invitation factory is built anew on each call.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import group.cases.state.GroupCasesViewModelFactory;
import app.cases.usecase.SwitchFactory3;
import app.inject.core.GetContactsUseCase;
import app.ui.invitation.GroupInvitationViewModelFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.chat.create.CreateChatActivity;

public final class CreateChatInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;
    public Provider<GroupCasesViewModelFactory> createChatPresenter;

    public CreateChatInjector(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Wraps a SwitchFactory3 over the app component's groupDetailUseCase provider. With
        // DoubleCheck, the first get creates the value and later gets reuse it.
        this.createChatPresenter = DoubleCheck.provider(new SwitchFactory3(appComponent.groupDetailUseCase, 2));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        CreateChatActivity injectee = (CreateChatActivity) instance;
        injectee.analyticsTracker = appComponent.analyticsTracker.get();
        injectee.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        injectee.applicationInformation = appComponent.applicationInformation.get();
        injectee.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        injectee.caseLocationTracker = appComponent.locationSource.get();
        injectee.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The created injector is not stored.
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        injectee.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // A new GetContactsUseCase over the contact repository is made on every call; nothing here
        // is cached.
        injectee.initialInvitationViewModelFactory = new GroupInvitationViewModelFactory(new GetContactsUseCase(appComponent.contactRepository.get()));
        injectee.createChatViewModelFactory = createChatPresenter.get();
    }
}
