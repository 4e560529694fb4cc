/*
 * Singleton that gathers eighteen application-wide services into one injected object and keeps
 * each in a public final field; the constructor does nothing but store its arguments. Several
 * field names differ from the types they hold: authService holds the AccountInfoUpdater,
 * syncService the AnalyticsTracker, cacheStore the DatabasePasswordMigrator, preferences the
 * DatabaseManager and logger the ForegroundStateListener. Callers must therefore go by each
 * field's type, not its name.
 */
package jp.co.prirevia.join.application;

import android.app.Application;
import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import account.update.AccountInfoUpdater;
import app.analytics.AnalyticsTracker;
import app.bootstrap.ForegroundStateListener;
import app.shared.SharedInstance;
import app.util3.EventBusHolder;
import app.util3.LocalBroadcaster;
import database.manager.DatabaseManager;
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer;
import jp.co.prirevia.join.receivers.notifications.NotificationReceiver;

@Singleton
public final class JoinApplicationDependencies {
    public final AccountInfoUpdater authService;
    public final AnalyticsTracker syncService;
    public final Application application;
    public final JoinApplicationActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * The same type the cleanup tasks in this package read their context, logger and account
     * registry from.
     */
    public final DatabasePasswordMigrator cacheStore;
    public final ApplicationStateMonitor stateMonitor;
    public final ApplicationUpdateManager updateManager;
    /**
     * Holds the LocalBroadcaster argument.
     */
    public final LocalBroadcaster sessionSource;
    public final Context context;
    public final DatabaseManager preferences;
    public final ForegroundStateListener logger;
    public final EventBusHolder eventSource;
    /**
     * Holds the JoinDataSyncService argument.
     */
    public final JoinDataSyncService repositoryHub;
    public final NotificationReceiver notificationReceiver;
    /**
     * Holds the PasscodeLockMonitor argument.
     */
    public final PasscodeLockMonitor accountStore;
    public final UserSessionEnforcer sessionEnforcer;
    /**
     * Holds the XmppStateListener argument.
     */
    public final XmppStateListener bootstrapper;
    /**
     * Holds the SharedInstance argument.
     */
    public final SharedInstance networkHandler;

    /**
     * JoinApplicationFactory calls this constructor with its providers' values in exactly this
     * parameter order. The assignments below follow a different order, so adding a dependency
     * means updating the parameter list, the field, its assignment and that factory's call
     * together.
     */
    @Inject
    public JoinApplicationDependencies(Application application, Context context, ApplicationStateMonitor applicationStateMonitor, LocalBroadcaster localBroadcaster, PasscodeLockMonitor passcodeLockMonitor, JoinApplicationActivityLifecycleCallbacks joinApplicationActivityLifecycleCallbacks, XmppStateListener xmppStateListener, DatabaseManager databaseManager, SharedInstance sharedInstance, AccountInfoUpdater accountInfoUpdater, DatabasePasswordMigrator databasePasswordMigrator, ApplicationUpdateManager applicationUpdateManager, UserSessionEnforcer userSessionEnforcer, JoinDataSyncService dataSyncService, ForegroundStateListener foregroundStateListener, EventBusHolder eventBusHolder, AnalyticsTracker analyticsTracker, NotificationReceiver notificationReceiver) {
        this.authService = accountInfoUpdater;
        this.syncService = analyticsTracker;
        this.application = application;
        this.lifecycleCallbacks = joinApplicationActivityLifecycleCallbacks;
        this.cacheStore = databasePasswordMigrator;
        this.stateMonitor = applicationStateMonitor;
        this.updateManager = applicationUpdateManager;
        this.sessionSource = localBroadcaster;
        this.context = context;
        this.preferences = databaseManager;
        this.logger = foregroundStateListener;
        this.eventSource = eventBusHolder;
        this.repositoryHub = dataSyncService;
        this.notificationReceiver = notificationReceiver;
        this.accountStore = passcodeLockMonitor;
        this.sessionEnforcer = userSessionEnforcer;
        this.bootstrapper = xmppStateListener;
        this.networkHandler = sharedInstance;
    }
}
