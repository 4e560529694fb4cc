/*
 * Builds a HomeViewModelFactory from nine providers. Among them are HomePage, HomeEvents, the
 * update and notification managers, an event bus helper, UI messages, a case controller and a
 * HomeViewModelUseCases bundle. The constructor only stores the providers, and get() resolves them
 * in declaration order and passes them by position.
 */
package app.di.home;

import app.casemodule.CaseController;
import app.messages.UiMessageFactory;
import app.persistence.EventBusHelper;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager;
import jp.co.prirevia.join.presentation.home.HomeEvents;
import jp.co.prirevia.join.presentation.home.HomePage;
import jp.co.prirevia.util.notification.JoinNotificationManager;

public final class HomeScreenFactory implements dagger.internal.Factory {
    public final Provider<HomePage> homePage;
    public final Provider<HomeEvents> eventHandler;
    public final Provider<ApplicationUpdateManager> applicationUpdateManager;
    public final Provider<PushNotificationRegistrationManager> pushNotificationManager;
    public final Provider<JoinNotificationManager> joinNotificationManager;
    public final Provider<EventBusHelper> dataEventSource;
    public final Provider<UiMessageFactory> messageBuilder;
    public final Provider<CaseController> caseService;
    /**
     * When HomeDataFactory backs this provider, resolving it builds a new bundle and resolves all
     * sixteen of that factory's providers. So one get() here can lead to many constructions.
     */
    public final Provider<HomeViewModelUseCases> useCases;

    public HomeScreenFactory(
            Provider<HomePage> homePage,
            Provider<HomeEvents> eventHandler,
            Provider<ApplicationUpdateManager> applicationUpdateManager,
            Provider<PushNotificationRegistrationManager> pushNotificationManager,
            Provider<JoinNotificationManager> joinNotificationManager,
            Provider<EventBusHelper> dataEventSource,
            Provider<UiMessageFactory> messageBuilder,
            Provider<CaseController> caseService,
            Provider<HomeViewModelUseCases> useCases
    ) {
        // No provider is touched here, so building this factory creates nothing in the dependency
        // graph.
        this.homePage = homePage;
        this.eventHandler = eventHandler;
        this.applicationUpdateManager = applicationUpdateManager;
        this.pushNotificationManager = pushNotificationManager;
        this.joinNotificationManager = joinNotificationManager;
        this.dataEventSource = dataEventSource;
        this.messageBuilder = messageBuilder;
        this.caseService = caseService;
        this.useCases = useCases;
    }

    @Override
    public Object get() {
        // Resolution runs left to right, and the use-case bundle comes last, after homePage and
        // the notification managers have been resolved.
        return new HomeViewModelFactory(
                homePage.get(),
                eventHandler.get(),
                applicationUpdateManager.get(),
                pushNotificationManager.get(),
                joinNotificationManager.get(),
                dataEventSource.get(),
                messageBuilder.get(),
                caseService.get(),
                useCases.get()
        );
    }
}
