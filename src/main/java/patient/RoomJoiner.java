/*
 * Pairs an XMPP session manager with a Jid and keeps a set of seen Jids. The set starts empty, and
 * its contents stay mutable although the reference is final.
 */
package patient;

import java.util.HashSet;

import org.jxmpp.jid.Jid;

import app.xmpp3.XmppSessionManager;

public final class RoomJoiner {

    public final XmppSessionManager connection;
    public final Jid jid;
    public final HashSet seenJids = new HashSet();

    public RoomJoiner(XmppSessionManager connection, Jid jid) {
        this.connection = connection;
        this.jid = jid;
    }
}
