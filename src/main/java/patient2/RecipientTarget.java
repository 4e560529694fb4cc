/*
 * Immutable pair of an XmppSessionManager and a Jid, both stored as given.
 */
package patient2;

import app.xmpp3.XmppSessionManager;

import org.jxmpp.jid.Jid;

public final class RecipientTarget {
    public final XmppSessionManager connection;

    public final Jid jid;

    public RecipientTarget(XmppSessionManager connection, Jid jid) {
        this.connection = connection;
        this.jid = jid;
    }
}
