/*
 * Singleton listener for app foreground and background events. On a foreground event while its
 * inForeground flag is set, it clears the flag and sets pendingUnlock on the PasscodeLockMonitor.
 * Background events do nothing.
 */
package app.bootstrap;

import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.prirevia.join.application.ApplicationStateMonitor;
import jp.co.prirevia.join.application.PasscodeLockMonitor;

@Singleton
public final class ForegroundStateListener implements ApplicationStateMonitor.StateListener {
    public PackageManager packageManager;
    public PasscodeLockMonitor lifecycleState;
    public boolean inForeground;

    @Inject
    public ForegroundStateListener(PackageManager packageManager, PasscodeLockMonitor lifecycleState){
        this.packageManager = packageManager;
        this.lifecycleState = lifecycleState;
    }

    @Override // jp.co.prirevia.join.application.ApplicationStateMonitor.StateListener
    public final void onForeground() {
        // When the flag is false the call returns with no effect, so repeated foreground events
        // set pendingUnlock at most once for each time the flag is set.
        if (!this.inForeground) {
            return;
        }
        this.inForeground = false;
        this.lifecycleState.pendingUnlock = true;
    }

    @Override // jp.co.prirevia.join.application.ApplicationStateMonitor.StateListener
    public final void onBackground() {
    }
}
