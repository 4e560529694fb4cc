/*
 * Injects a MultiTargetMessageActivity. The constructor wraps the activity and derives the target
 * chat ids and initial message text from it through MultiTargetMessageModule. It combines these
 * with the component's message service and two use-case factories into a memoized
 * MultiTargetMessageViewModelFactory. Each inject call copies the component-level services into
 * the activity and hands over that view model factory, the same instance on every call to one
 * injector.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.List;

import javax.inject.Provider;

import animation.factory.MultiTargetMessageModule;
import app.chat.GetChatsUseCaseFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.usecase.factory.UseCaseSwitchFactory;
import chat2.ChatIdentifiersProvider;
import chat2.MultiTargetMessageViewModelFactoryProvider;
import chat2.InitialMessageTextProvider;
import chat2.MultiTargetMessageViewModelFactory;
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity;

public final class MultiTargetMessageActivityInjector implements AndroidInjector {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;
    public InstanceFactory activityHolder;
    /**
     * Holds an ArrayList of chat id strings; because it is memoized, the list is produced once per
     * injector.
     */
    public Provider<java.util.ArrayList<String>> chatIdentifiersProvider;
    public Provider<String> initialMessageTextProvider;
    public GetChatsUseCaseFactory getChatsUseCaseFactory;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<MultiTargetMessageViewModelFactory> viewModelFactoryProvider;

    public MultiTargetMessageActivityInjector(
            JoinAppComponent component,
            AppComponentInjector parent,
            MultiTargetMessageModule module,
            MultiTargetMessageActivity activity) {
        this.component = component;
        this.parent = parent;
        // Must come before the two providers below, which receive activityHolder's value when
        // constructed; set later, they would hold null.
        this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
        // Chat ids and the initial message text are read from the activity through the module.
        // Both are wrapped in DoubleCheck.
        this.chatIdentifiersProvider = DoubleCheck.provider(new ChatIdentifiersProvider(module, this.activityHolder));
        this.initialMessageTextProvider = DoubleCheck.provider(new InitialMessageTextProvider(module, this.activityHolder));
        // Both factories are stored before the view model provider is built, because that
        // constructor takes their current values.
        this.getChatsUseCaseFactory = GetChatsUseCaseFactory.create(component.chatRepository, component.userTokenProvider);
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(component.errorPresenter);
        // The chat ids and message text reach the view model factory through their memoized
        // providers, so each underlying provider runs at most once per injector.
        this.viewModelFactoryProvider = DoubleCheck.provider(new MultiTargetMessageViewModelFactoryProvider(this.chatIdentifiersProvider, this.initialMessageTextProvider, component.messageService, this.getChatsUseCaseFactory, this.useCaseSwitchFactory));
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type fails on this cast before any field is written.
        MultiTargetMessageActivity activity = (MultiTargetMessageActivity) instance;
        activity.analyticsTracker = component.analyticsTracker.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parent);
        activity.applicationInformation = component.applicationInformation.get();
        activity.applicationUpdateManager = component.applicationUpdateManager.get();
        activity.caseLocationTracker = component.locationSource.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built and discarded; the result is never used.
        DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories(), ImmutableMap.of());
        activity.userSessionEnforcer = component.userSessionEnforcer.get();
        activity.viewModelFactory = viewModelFactoryProvider.get();
    }
}
