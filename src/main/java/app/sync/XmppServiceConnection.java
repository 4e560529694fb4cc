/*
 * Binds to XmppService and hands the service's binder to a listener once it connects. Call bind
 * first; onServiceConnected then stores the binder and notifies the listener, and unbind releases
 * the binding only if bind has run.
 */
package app.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.inject.emgcase.DebugLog;
import jp.co.prirevia.xmppservice.XmppService;
import binding.XmppBinderApi;

public final class XmppServiceConnection
    implements
      ServiceConnection {

  public final Context context;

  public final ConnectionListener2 listener;

  public XmppBinderApi binder;

  public boolean bound = false;

  public XmppServiceConnection(
      final Context context,
      final ConnectionListener2 listener
  ) {
    this.context = context;
    this.listener = listener;
  }

  public final void bind(
  ) {
    context.bindService(
        new Intent(context, XmppService.class),
        this,
        Context.BIND_AUTO_CREATE
    );
    // Guards unbind, so unbindService is called only after bind has run and at most once per bind.
    bound = true;
  }

  public final void unbind(
  ) {
    if (!bound) return;

    context.unbindService(this);
    bound = false;
  }

  @Override
  public final void onServiceConnected(
      final ComponentName name,
      final IBinder service
  ) {
    // The cast holds only if XmppService's onBind returns an XmppBinderApi; otherwise this throws
    // ClassCastException.
    binder = (XmppBinderApi) service;
    listener.onBinderReady(binder);

    DebugLog.log();
  }

  @Override
  public final void onServiceDisconnected(
      final ComponentName name
  ) {
    binder = null;
    DebugLog.log();
  }

  public interface ConnectionListener2 {

    void onBinderReady(
        final XmppBinderApi binder
    );

  }

}
