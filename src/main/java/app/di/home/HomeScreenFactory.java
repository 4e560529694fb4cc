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

/**
 * Creates a new HomeViewModelFactory on each get() from nine providers, one of which supplies
 * HomeViewModelUseCases, the type HomeDataFactory builds.
 */
public final class HomeScreenFactory implements dagger.internal.Factory {
    public final Provider<HomePage> homePage;
    public final Provider<HomeEvents> homeViewModelFactory;
    public final Provider<ApplicationUpdateManager> applicationUpdateManager;
    public final Provider<PushNotificationRegistrationManager> pushNotificationManager;
    public final Provider<JoinNotificationManager> notificationHelper;
    public final Provider<EventBusHelper> connectivityMonitor;
    public final Provider<UiMessageFactory> errorHandler;
    public final Provider<CaseController> versionChecker;
    public final Provider<HomeViewModelUseCases> preferenceStore;

    /**
     * Only assigns fields, so construction cannot fail on a dependency value; any failure from a
     * provider surfaces later in get().
     */
    public HomeScreenFactory(
            Provider<HomePage> homePage,
            Provider<HomeEvents> homeViewModelFactory,
            Provider<ApplicationUpdateManager> applicationUpdateManager,
            Provider<PushNotificationRegistrationManager> pushNotificationManager,
            Provider<JoinNotificationManager> notificationHelper,
            Provider<EventBusHelper> connectivityMonitor,
            Provider<UiMessageFactory> errorHandler,
            Provider<CaseController> versionChecker,
            Provider<HomeViewModelUseCases> preferenceStore
    ) {
        this.homePage = homePage;
        this.homeViewModelFactory = homeViewModelFactory;
        this.applicationUpdateManager = applicationUpdateManager;
        this.pushNotificationManager = pushNotificationManager;
        this.notificationHelper = notificationHelper;
        this.connectivityMonitor = connectivityMonitor;
        this.errorHandler = errorHandler;
        this.versionChecker = versionChecker;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public Object get() {
        // Positional arguments in HomeViewModelFactory constructor order. Providers are called
        // left to right, once each, and a throwing provider stops the call before anything is
        // built.
        return new HomeViewModelFactory(
                homePage.get(),
                homeViewModelFactory.get(),
                applicationUpdateManager.get(),
                pushNotificationManager.get(),
                notificationHelper.get(),
                connectivityMonitor.get(),
                errorHandler.get(),
                versionChecker.get(),
                preferenceStore.get()
        );
    }
}
