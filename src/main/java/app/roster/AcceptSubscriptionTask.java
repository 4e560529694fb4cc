/*
 * Background task that approves an incoming presence subscription. It sends a presence stanza of
 * type subscribed to the target's bare address, using the connection held by the handler that
 * queued it. RosterSubscriptionHandler creates one of these for each subscribe request and runs it
 * through the task runner.
 */
package app.roster;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;
import app.xmpp.address.JidFactory;
import app.xmpp.address.XmppAddress;
import app.xmpp3.XmppSessionManager;
import jp.co.prirevia.xmpp.XmppException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jxmpp.jid.Jid;

public final class AcceptSubscriptionTask implements BackgroundTask<Void> {
    public final RosterSubscriptionHandler handler;
    public final XmppAddress target;

    public final void execute(TaskProgress<Void> taskProgress) throws Exception {
        Jid to = JidFactory.toJid(this.target.getBareJid());
        Stanza presence = new Presence(Presence.Type.subscribed);
        presence.setTo(to);
        XmppSessionManager xmppSessionManager = this.handler.connection;

        try {
            xmppSessionManager.connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException | InterruptedException smackException) {
            // A failed send is rethrown as XmppException, which the runner passes to the task's
            // listener through onFailed.
            throw new XmppException("Not connected.");
        }
    }

    public AcceptSubscriptionTask(RosterSubscriptionHandler handler, XmppAddress target) {
        this.handler = handler;
        this.target = target;
    }
}
