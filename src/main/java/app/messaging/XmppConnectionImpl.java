/*
 * Final class that exposes XmppEmergencyClient's behaviour through XmppBinderApi; its constructor
 * only forwards context, session manager and logger.
 */
package app.messaging;

import android.content.Context;

import binding.XmppBinderApi;
import logging.Logger;
import app.messages.sync.NetworkSessionManager;

public final class XmppConnectionImpl extends XmppEmergencyClient implements XmppBinderApi {
    public XmppConnectionImpl(final Context context, final NetworkSessionManager session, final Logger log) {
        super(context, session, log);
    }
}
