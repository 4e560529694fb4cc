/*
 * Forwards lifecycle events to an ApplicationStateMonitor. ON_START becomes
 * onApplicationBroughtToForeground and ON_STOP becomes onApplicationSentToBackground. Other
 * events, and any call with onAny set, do nothing.
 */
package jp.co.prirevia.join.application;

import androidx.lifecycle.Lifecycle;

import y.p.e;
import y.p.k;
import y.p.p;

public class ApplicationStateMonitor_LifecycleAdapter implements e {
    public final ApplicationStateMonitor monitor;

    public ApplicationStateMonitor_LifecycleAdapter(ApplicationStateMonitor applicationStateMonitor) {
        this.monitor = applicationStateMonitor;
    }

    @Override // y.p.e
    public void a(k owner, Lifecycle.Event event, boolean onAny, p logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is passed, a callback runs only if its a() returns true for that
            // callback's name and 1. Without one, the callback always runs.
            if (!hasLogger || logger.a("onApplicationBroughtToForeground", 1)) {
                this.monitor.onApplicationBroughtToForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.a("onApplicationSentToBackground", 1))) {
            this.monitor.onApplicationSentToBackground();
        }
    }
}
