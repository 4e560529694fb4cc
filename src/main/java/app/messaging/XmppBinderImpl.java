/*
 * Concrete XmppBinder that adds nothing; its constructor forwards context, session manager and
 * logger unchanged.
 */
package app.messaging;

import android.content.Context;

import logging.Logger;
import app.messages.sync.NetworkSessionManager;

public class XmppBinderImpl extends XmppBinder {
    public XmppBinderImpl(final Context context, final NetworkSessionManager session, final Logger log) {
        super(context, session, log);
    }

}
