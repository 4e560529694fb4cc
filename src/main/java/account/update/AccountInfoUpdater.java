/*
 * Keeps account information refreshed from the back end by running a fetch over and over on a
 * Handler while a connection lasts. onConnected posts updateTask at once. The task starts a
 * FetchAccountInfo with this object as its listener. onChanged then reschedules the task 15
 * minutes after a success or 1 minute after a failure. The fetchAccountInfo field marks an update
 * in flight: it is set when a fetch starts and cleared when the fetch reports or the connection
 * drops, so two fetches never overlap.
 */
package account.update;

import android.os.Handler;

import account.AccountRegistry;

import emergency.UseCaseFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.prirevia.join.domain.model.ProgressUpdate;
import jp.co.prirevia.join.domain.usecase.FetchAccountInfo;

import logging.Logger;

import app.util3.ObservableValue;

import app.shared.SharedInstance;

@Singleton
public final class AccountInfoUpdater implements SharedInstance.DataSyncListener, ObservableValue.OnChangeListener {

    private static final int DEFAULT_UPDATE_INTERVAL_SUCCESS_MINUTES = 15;
    private static final int DEFAULT_UPDATE_INTERVAL_FAILURE_MINUTES = 1;

    public final AccountRegistry accountStore;
    public final Handler handler;
    public final Logger logger;
    public final UseCaseFactory useCaseFactory;

    /**
     * Non-null from the start of a fetch until it reports SUCCESS or FAILURE, or until
     * disconnection.
     */
    public FetchAccountInfo fetchAccountInfo;

    @Inject
    public AccountInfoUpdater(AccountRegistry accountStore,
                       UseCaseFactory useCaseFactory,
                       Handler handler,
                       Logger logger) {
        this.accountStore = accountStore;
        this.handler = handler;
        this.logger = logger;
        this.useCaseFactory = useCaseFactory;
    }

    @Override
    public final void onConnected() {
        logger.info("Connected to back end - commencing automated updates of account information.");
        // Removing first means repeated connections never leave two queued runs of the task.
        handler.removeCallbacks(updateTask);
        handler.post(updateTask);
    }

    @Override
    public final void onDisconnected() {
        logger.info("Disconnected from back end - aborting automated updates of account information.");
        // Cancels queued runs and detaches a fetch already started so it no longer reports to onChanged.
        handler.removeCallbacks(updateTask);
        if (fetchAccountInfo != null) {
            fetchAccountInfo.listener = null;
            fetchAccountInfo = null;
        }
    }

    /**
     * Dereferences fetchAccountInfo without a check, so it must only run while a fetch is
     * attached, as it is from onChanged; clearing the field lets the next run pass the in-flight
     * check; for example, 15 minutes becomes 900000 ms.
     */
    public final void scheduleNextUpdate(int minutes) {
        fetchAccountInfo.listener = null;
        fetchAccountInfo = null;
        handler.postDelayed(updateTask, TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES));
    }

    @Override
    public final void onChanged(Object data) {
        final ProgressUpdate progress = (ProgressUpdate) data;
        // Any other status leaves the fetch attached and schedules nothing, so the cycle waits for
        // a final status.
        switch (progress.status) {
            case SUCCESS:
                scheduleNextUpdate(DEFAULT_UPDATE_INTERVAL_SUCCESS_MINUTES);
                break;

            case FAILURE:
                scheduleNextUpdate(DEFAULT_UPDATE_INTERVAL_FAILURE_MINUTES);
                break;
        }
    }

    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            logger.info("Updating account information from back end.");

            // Do not attempt to update information if there is no active account.
            if (accountStore.findActiveAccount() == null) {
                return;
            }

            // Do not attempt to update information if already attempting an update.
            if (fetchAccountInfo != null) {
                return;
            }

            fetchAccountInfo = new FetchAccountInfo(useCaseFactory.accountRegistry, useCaseFactory.apiClient,
                    useCaseFactory.logger, useCaseFactory.errorProcessor);
            // The listener is set before run so a result reported during run still reaches
            // onChanged.
            fetchAccountInfo.listener = AccountInfoUpdater.this;
            fetchAccountInfo.run();
        }
    };
}
