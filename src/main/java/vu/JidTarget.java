/*
 * Holds a fixed pairing of an XmppSessionManager and a Jid; both fields are final.
 */
package vu;

import org.jxmpp.jid.Jid;

import app.xmpp3.XmppSessionManager;

public final class JidTarget {

    public final XmppSessionManager connection;
    public final Jid jid;

    public JidTarget(XmppSessionManager connection, Jid jid) {
        this.connection = connection;
        this.jid = jid;
    }
}
