package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.AccountRegistry;

import app.account.AccountSession;
import app.group.AccountEvent;
import app.group.SessionEvent;

/**
 * Analytics tracker backed by Firebase Analytics
 */
@Singleton
public final class AnalyticsTracker {
    public final FirebaseAnalytics analytics;
    public final AccountRegistry accountRegistry;

    @Inject
    public AnalyticsTracker(FirebaseAnalytics analytics,
                            AccountRegistry accountRegistry) {
        this.accountRegistry = accountRegistry;
        this.analytics = analytics;
    }

    /**
     * Logs the current active account as the user associated with events
     */
    public final void logCurrentAccount() {
        // The user id is set only when an active account exists. Otherwise the id set earlier
        // stays in place.
        AccountSession activeAccount = accountRegistry.findActiveAccount();
        if (activeAccount != null) {
            analytics.setUserId(activeAccount.account.name);
        }
    }

    /**
     * Logs an analytics event
     * @param eventName name of the event
     * @param parameters parameters attached to the event
     */
    public final void logEvent(String eventName, Bundle parameters) {
        // The user id is refreshed before every event, so each event is attributed to the account
        // active at that moment.
        logCurrentAccount();
        analytics.logEvent(eventName, parameters);
    }

    /**
     * Handles account events
     * @param event account event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        Bundle parameters = new Bundle();
        throw null;
    }

    /**
     * Handles session events
     * @param event session event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SessionEvent event) {
        Bundle parameters = new Bundle();
        throw null;
    }
}
