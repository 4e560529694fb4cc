/*
 * Singleton that binds to the XMPP service and hands its binder to work that needs it. connect()
 * starts an Android bindService call, and the ServiceConnection callbacks later store the binder
 * or clear the connecting state. awaitBinder() blocks a caller until one of those callbacks runs.
 * The binder and connecting fields are shared between callers and callbacks, and every access is
 * made under lock. runTask runs work on the caller's thread and wraps the result in an Outcome,
 * while runVoidTask hands the work to the BackgroundTaskRunner.
 */
package app.xmpp2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.prirevia.xmppservice.XmppService;

import app.error.ErrorInfo;
import app.error.Outcome;
import app.task2.BackgroundTask;
import app.task2.BackgroundTaskRunner;
import app.task2.TaskProgress;

import app.errorprocessing.ErrorProcessor;

import logging.Logger;

import binding.XmppBinderApi;

@Singleton
public final class XmppServiceConnector implements ServiceConnection {
    public final BackgroundTaskRunner executor;
    public final Context context;
    public final ErrorProcessor errorMapper;
    public final Logger logger;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; null means there is no
     * usable connection.
     */
    public XmppBinderApi binder;
    /**
     * True from a bindService request until a callback or a refused bind ends it, which stops
     * connect() from binding twice.
     */
    public boolean connecting;
    /**
     * Monitor that guards binder and connecting, and the object that waiters block on in
     * awaitBinder.
     */
    public final Object lock = new Object();

    @Inject
    public XmppServiceConnector(Context context, BackgroundTaskRunner executor, ErrorProcessor errorMapper, Logger logger){
        this.executor = executor;
        this.context = context;
        this.errorMapper = errorMapper;
        this.logger = logger;
    }

    public final boolean cancelTask(String str) {
        this.logger.log("xmpp_client", "Cancelling XMPP task.");
        // Forwards the string to the executor; runVoidTask returns a string from this same
        // executor.
        return this.executor.cancelTask(str);
    }

    public final void connect() {
        synchronized (this.lock) {
            // Does nothing when a bind is already pending or a binder is already held.
            if (!this.connecting && this.binder == null) {
                this.logger.log("xmpp_client", "Connecting to XMPP service.");
                this.connecting = true;
                Context context = this.context;
                // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if needed. The
                // outcome arrives later through this object's callbacks.
                if (!context.bindService(new Intent(context, XmppService.class), this, 1)) {
                    this.logger.log("xmpp_client", "Binding to XMPP service was refused.");
                    this.connecting = false;
                    // A refused bind produces no callback. So connecting is reset here, and any
                    // thread waiting on lock is woken to see the failure.
                    this.lock.notifyAll();
                }
            }
        }
    }

    /**
     * Returns the held binder at once. Otherwise it starts a bind if none is pending, then waits
     * on lock for a callback.
     */
    public final XmppBinderApi awaitBinder() throws InterruptedException {
        synchronized (this.lock) {
            XmppBinderApi xmppBinder = this.binder;
            if (xmppBinder != null) {
                return xmppBinder;
            }
            if (!this.connecting) {
                this.logger.log("xmpp_client", "Not connected to XMPP service - attempting to connect ...");
                // connect() takes lock again, which is allowed because Java monitors are
                // reentrant. If the bind is refused, connecting is already false when it returns,
                // so the wait below is skipped.
                connect();
            }
            if (this.connecting) {
                // wait() releases lock, so onServiceConnected or onNullBinding can take it and
                // call notifyAll.
                this.lock.wait();
            }
            // A null result here means the bind was refused or the service returned no binder.
            return this.binder;
        }
    }

    /**
     * Runs the work on the calling thread, which blocks while a bind is pending.
     */
    public final <T> Outcome<T> runTask(MivaLia<T> mivaLia) {
        try {
            XmppBinderApi awaitBinder = awaitBinder();
            if (awaitBinder != null) {
                return new Outcome<>(mivaLia.execute(awaitBinder));
            }
            // With no binder, the failure comes back as an error outcome carrying -32 instead of
            // being thrown.
            return new Outcome<>(new ErrorInfo(-32));
        } catch (Exception e) {
            // Any exception is turned into ErrorInfo by the ErrorProcessor. This includes
            // InterruptedException from the wait and anything thrown by the work.
            return new Outcome<>(this.errorMapper.toErrorInfo(e));
        }
    }

    public final String runVoidTask(final XmppConsumer<Void> xmppConsumer, XmppOptions xmppOptions) {
        this.logger.log("xmpp_client", "Running XMPP task with void callback.");
        // The wait for the binder happens inside the background task, so the caller gets the
        // executor's string back at once. Completion is reported to xmppOptions.
        return this.executor.startTaskWithCallback(new BackgroundTask<Void>() {
            @Override // app.task2.BackgroundTask
            public final void execute(TaskProgress<Void> task) throws Exception {
                xmppConsumer.run(XmppServiceConnector.this.awaitBinder(), task);
            }
        }, xmppOptions);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.logger.log("xmpp_client", "Connected to XMPP service.");
        synchronized (this.lock) {
            this.connecting = false;
            // The IBinder is cast to XmppBinderApi, so a binder of any other type throws
            // ClassCastException here.
            this.binder = (XmppBinderApi) iBinder;
            this.lock.notifyAll();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        this.logger.log("xmpp_client", "XMPP service returned no binder.");
        synchronized (this.lock) {
            this.connecting = false;
            this.lock.notifyAll();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        this.logger.log("xmpp_client", "Disconnected to XMPP service.");
        synchronized (this.lock) {
            this.connecting = false;
            // With binder null and connecting false, the next awaitBinder call starts a new bind.
            this.binder = null;
        }
    }
}
