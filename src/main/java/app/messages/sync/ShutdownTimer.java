/*
 * scheduleShutdown and cancelShutdown, both synchronized, start, restart or drop one delayed task
 * on a main-thread Handler.
 */
package app.messages.sync;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;

import jp.co.prirevia.xmppservice.XmppService;

// Stops the XMPP service once the timeout elapses without being cancelled.
public final class ShutdownTimer {
    /**
     * Bound to the main looper, so shutdownTask runs on the main thread whichever thread scheduled
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Logger logger;
    public final XmppService service;
    public final Runnable shutdownTask = new Runnable() {
        @Override
        public final void run() {
            ShutdownTimer.this.logger.info("Timed out - shutting down XMPP service.");
            // stopSelf runs outside the lock; only the flag reset is synchronized, on the same
            // monitor the synchronized methods use.
            ShutdownTimer.this.service.stopSelf();
            synchronized (ShutdownTimer.this) {
                ShutdownTimer.this.shutdownScheduled = false;
            }
        }
    };
    /**
     * Affects only the log wording in scheduleShutdown; cleared on cancel and after the task runs.
     */
    public boolean shutdownScheduled;
    public final long timeoutMillis;

    public ShutdownTimer(XmppService xmppService, Logger logger) {
        this.logger = logger;
        this.service = xmppService;
        // 120000 ms, so the service stops two minutes after the last scheduleShutdown call.
        this.timeoutMillis = 120000;
    }

    public final synchronized void cancelShutdown() {
        this.logger.info("Aborting XMPP service shutdown timeout.");
        this.shutdownScheduled = false;
        this.handler.removeCallbacks(this.shutdownTask);
    }

    public final synchronized void scheduleShutdown() {
        Logger logger = this.logger;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.shutdownScheduled ? "Restarting" : "Starting");
        stringBuilder.append(" XMPP service shutdown timeout.");
        logger.info(stringBuilder.toString());
        this.shutdownScheduled = true;
        // Removing before posting keeps at most one pending task, so a second call restarts the
        // two-minute count instead of adding another.
        this.handler.removeCallbacks(this.shutdownTask);
        this.handler.postDelayed(this.shutdownTask, this.timeoutMillis);
    }
}
