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

/**
 * Builds a new JoinApplicationDependencies on every get call and caches nothing. Reuse depends on
 * how callers hold this factory.
 */
public final class JoinApplicationFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ApplicationStateMonitor> stateMonitorProvider;
    public final Provider<LocalBroadcaster> sessionSourceProvider;
    public final Provider<PasscodeLockMonitor> accountStoreProvider;
    public final Provider<JoinApplicationActivityLifecycleCallbacks> lifecycleCallbacksProvider;
    public final Provider<XmppStateListener> bootstrapperProvider;
    public final Provider<DatabaseManager> preferencesProvider;
    public final Provider<SharedInstance> networkHandlerProvider;
    public final Provider<AccountInfoUpdater> authServiceProvider;
    public final Provider<DatabasePasswordMigrator> cacheStoreProvider;
    public final Provider<ApplicationUpdateManager> updateManagerProvider;
    public final Provider<UserSessionEnforcer> sessionEnforcerProvider;
    public final Provider<JoinDataSyncService> repositoryHubProvider;
    public final Provider<ForegroundStateListener> loggerProvider;
    public final Provider<EventBusHolder> eventSourceProvider;
    public final Provider<AnalyticsTracker> syncServiceProvider;
    public final Provider<NotificationReceiver> notificationReceiverProvider;

    /**
     * Stores the eighteen providers as given. Nothing is resolved until get, so building the
     * factory creates none of the dependencies.
     */
    public JoinApplicationFactory(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<ApplicationStateMonitor> stateMonitorProvider, Provider<LocalBroadcaster> sessionSourceProvider, Provider<PasscodeLockMonitor> accountStoreProvider, Provider<JoinApplicationActivityLifecycleCallbacks> lifecycleCallbacksProvider, Provider<XmppStateListener> bootstrapperProvider, Provider<DatabaseManager> preferencesProvider, Provider<SharedInstance> networkHandlerProvider, Provider<AccountInfoUpdater> authServiceProvider, Provider<DatabasePasswordMigrator> cacheStoreProvider, Provider<ApplicationUpdateManager> updateManagerProvider, Provider<UserSessionEnforcer> sessionEnforcerProvider, Provider<JoinDataSyncService> repositoryHubProvider, Provider<ForegroundStateListener> loggerProvider, Provider<EventBusHolder> eventSourceProvider, Provider<AnalyticsTracker> syncServiceProvider, Provider<NotificationReceiver> notificationReceiverProvider) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.stateMonitorProvider = stateMonitorProvider;
        this.sessionSourceProvider = sessionSourceProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.lifecycleCallbacksProvider = lifecycleCallbacksProvider;
        this.bootstrapperProvider = bootstrapperProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkHandlerProvider = networkHandlerProvider;
        this.authServiceProvider = authServiceProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.updateManagerProvider = updateManagerProvider;
        this.sessionEnforcerProvider = sessionEnforcerProvider;
        this.repositoryHubProvider = repositoryHubProvider;
        this.loggerProvider = loggerProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.notificationReceiverProvider = notificationReceiverProvider;
    }

    @Override
    public final Object get() {
        // Arguments must stay in the constructor's order, and each provider is resolved once per
        // call in that order. Most swaps fail to compile because the types differ. Application is
        // a Context, though, so the application argument would still compile in the Context slot
        // and silently pass the wrong object.
        return new JoinApplicationDependencies(this.applicationProvider.get(), this.contextProvider.get(), this.stateMonitorProvider.get(), this.sessionSourceProvider.get(), this.accountStoreProvider.get(), this.lifecycleCallbacksProvider.get(), this.bootstrapperProvider.get(), this.preferencesProvider.get(), this.networkHandlerProvider.get(), this.authServiceProvider.get(), this.cacheStoreProvider.get(), this.updateManagerProvider.get(), this.sessionEnforcerProvider.get(), this.repositoryHubProvider.get(), this.loggerProvider.get(), this.eventSourceProvider.get(), this.syncServiceProvider.get(), this.notificationReceiverProvider.get());
    }
}
