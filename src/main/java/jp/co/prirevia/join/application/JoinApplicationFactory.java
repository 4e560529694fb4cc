/*
 * Dagger factory for JoinApplicationDependencies that keeps one typed provider per constructor
 * parameter. On each get() call it reads all eighteen providers in parameter order and passes
 * their values straight to a new JoinApplicationDependencies. The providers are only stored at
 * construction, so no dependency is resolved before get() runs, and this class keeps no reference
 * to what it builds.
 */
package jp.co.prirevia.join.application;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import account.update.AccountInfoUpdater;
import app.analytics.AnalyticsTracker;
import app.bootstrap.ForegroundStateListener;
import app.shared.SharedInstance;
import app.util3.EventBusHolder;
import app.util3.LocalBroadcaster;
import database.manager.DatabaseManager;
import dagger.internal.Factory;
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer;
import jp.co.prirevia.join.receivers.notifications.NotificationReceiver;

public final class JoinApplicationFactory implements Factory {
    /**
     * Application and Context come from separate providers even though an Application is itself a
     * Context, so the two values need not be the same object.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ApplicationStateMonitor> stateMonitorProvider;
    /**
     * Its value is stored in the sessionSource field of JoinApplicationDependencies.
     */
    public final Provider<LocalBroadcaster> localBroadcasterProvider;
    /**
     * Its value is stored in the accountStore field.
     */
    public final Provider<PasscodeLockMonitor> passcodeLockMonitorProvider;
    public final Provider<JoinApplicationActivityLifecycleCallbacks> lifecycleCallbacksProvider;
    /**
     * Its value is stored in the bootstrapper field.
     */
    public final Provider<XmppStateListener> xmppStateListenerProvider;
    /**
     * Its value is stored in the preferences field.
     */
    public final Provider<DatabaseManager> databaseManagerProvider;
    /**
     * Its value is stored in the networkHandler field.
     */
    public final Provider<SharedInstance> sharedInstanceProvider;
    /**
     * Its value is stored in the authService field.
     */
    public final Provider<AccountInfoUpdater> accountInfoUpdaterProvider;
    /**
     * The same type that ApplicationInitializerFactory builds; its value is stored in the
     * cacheStore field.
     */
    public final Provider<DatabasePasswordMigrator> databasePasswordMigratorProvider;
    public final Provider<ApplicationUpdateManager> updateManagerProvider;
    public final Provider<UserSessionEnforcer> sessionEnforcerProvider;
    /**
     * Its value is stored in the repositoryHub field.
     */
    public final Provider<JoinDataSyncService> dataSyncServiceProvider;
    /**
     * Its value is stored in the logger field.
     */
    public final Provider<ForegroundStateListener> foregroundStateListenerProvider;
    /**
     * Its value is stored in the eventSource field.
     */
    public final Provider<EventBusHolder> eventBusHolderProvider;
    /**
     * Its value is stored in the syncService field.
     */
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<NotificationReceiver> notificationReceiverProvider;

    /**
     * Parameter order matches the field order of this class and the argument order in get(), which
     * in turn must match the JoinApplicationDependencies constructor.
     */
    public JoinApplicationFactory(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<ApplicationStateMonitor> stateMonitorProvider, Provider<LocalBroadcaster> localBroadcasterProvider, Provider<PasscodeLockMonitor> passcodeLockMonitorProvider, Provider<JoinApplicationActivityLifecycleCallbacks> lifecycleCallbacksProvider, Provider<XmppStateListener> xmppStateListenerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<SharedInstance> sharedInstanceProvider, Provider<AccountInfoUpdater> accountInfoUpdaterProvider, Provider<DatabasePasswordMigrator> databasePasswordMigratorProvider, Provider<ApplicationUpdateManager> updateManagerProvider, Provider<UserSessionEnforcer> sessionEnforcerProvider, Provider<JoinDataSyncService> dataSyncServiceProvider, Provider<ForegroundStateListener> foregroundStateListenerProvider, Provider<EventBusHolder> eventBusHolderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NotificationReceiver> notificationReceiverProvider) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.stateMonitorProvider = stateMonitorProvider;
        this.localBroadcasterProvider = localBroadcasterProvider;
        this.passcodeLockMonitorProvider = passcodeLockMonitorProvider;
        this.lifecycleCallbacksProvider = lifecycleCallbacksProvider;
        this.xmppStateListenerProvider = xmppStateListenerProvider;
        this.databaseManagerProvider = databaseManagerProvider;
        this.sharedInstanceProvider = sharedInstanceProvider;
        this.accountInfoUpdaterProvider = accountInfoUpdaterProvider;
        this.databasePasswordMigratorProvider = databasePasswordMigratorProvider;
        this.updateManagerProvider = updateManagerProvider;
        this.sessionEnforcerProvider = sessionEnforcerProvider;
        this.dataSyncServiceProvider = dataSyncServiceProvider;
        this.foregroundStateListenerProvider = foregroundStateListenerProvider;
        this.eventBusHolderProvider = eventBusHolderProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.notificationReceiverProvider = notificationReceiverProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates these arguments left to right, so earlier providers, and any objects they
        // construct, are resolved before later ones. An exception from any provider aborts
        // construction, and no partly built object is returned.
        return new JoinApplicationDependencies(this.applicationProvider.get(), this.contextProvider.get(), this.stateMonitorProvider.get(), this.localBroadcasterProvider.get(), this.passcodeLockMonitorProvider.get(), this.lifecycleCallbacksProvider.get(), this.xmppStateListenerProvider.get(), this.databaseManagerProvider.get(), this.sharedInstanceProvider.get(), this.accountInfoUpdaterProvider.get(), this.databasePasswordMigratorProvider.get(), this.updateManagerProvider.get(), this.sessionEnforcerProvider.get(), this.dataSyncServiceProvider.get(), this.foregroundStateListenerProvider.get(), this.eventBusHolderProvider.get(), this.analyticsTrackerProvider.get(), this.notificationReceiverProvider.get());
    }
}
