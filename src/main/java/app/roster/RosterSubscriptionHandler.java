/*
 * Handles roster events and presence subscription requests for one connection. The constructor
 * switches the roster to accept-all subscription mode. The stanza listener answers each subscribe
 * presence by queuing an AcceptSubscriptionTask, which sends the subscribed reply through this
 * handler's connection. The RosterListener callbacks only write debug log lines and change no
 * state.
 */
package app.roster;

import java.util.Collection;
import java.util.Objects;

import app.inject.emgcase.DebugLog;
import app.task2.BackgroundTaskRunner;
import app.xmpp.account.XmppAccount;
import app.xmpp.address.XmppAddressImpl;
import app.xmpp3.XmppSessionManager;
import jp.co.prirevia.xmpp.XmppException;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;
import org.jxmpp.jid.Jid;

public final class RosterSubscriptionHandler implements RosterListener {
    public final XmppSessionManager connection;
    public final XmppAccount store;
    public final Jid ownJid;

    public final Roster roster;
    public final StanzaListener stanzaListener = new StanzaListener() {
        public final void processStanza(Stanza stanza) {
            RosterSubscriptionHandler handler = RosterSubscriptionHandler.this;
            Jid from = stanza.getFrom();
            if (from != null) {
                try {
                    XmppAddressImpl senderAddress = new XmppAddressImpl(from.toString());
                    // The cast requires that only presence stanzas reach this listener. Any type
                    // other than subscribe, such as unsubscribe or available, returns with no
                    // action.
                    if (((Presence) stanza).getType() == Presence.Type.subscribe) {
                        DebugLog.log();
                        // The task runner sends the reply off the stanza thread. No callback is
                        // attached, so a send failure shows up only in the runner's debug logging.
                        handler.taskRunner.startTaskWithoutCallback(new AcceptSubscriptionTask(handler, senderAddress));
                        return;
                    }
                    return;
                } catch (XmppException xmppException) {
                    // If the sender address cannot be parsed, it is logged and the request gets no
                    // reply.
                    DebugLog.log();
                    from.toString();
                    return;
                }
            }
        }
    };

    public final BackgroundTaskRunner taskRunner;

    public RosterSubscriptionHandler(XmppSessionManager xmppSessionManager, XmppAccount store, Jid jid, Roster roster, BackgroundTaskRunner taskRunner) {
        this.store = store;
        this.taskRunner = taskRunner;
        this.connection = xmppSessionManager;
        this.roster = roster;
        this.ownJid = jid;
        roster.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
    }

    public final void entriesUpdated(Collection<Jid> addresses) {
        DebugLog.log();
        Objects.toString(addresses);
    }

    public final void presenceChanged(Presence presence) {
        DebugLog.log();
        Objects.toString(presence.getFrom());
        presence.toString();
    }

    public final void entriesDeleted(Collection<Jid> addresses) {
        DebugLog.log();
        Objects.toString(addresses);
    }

    public final void entriesAdded(Collection<Jid> addresses) {
        DebugLog.log();
        Objects.toString(addresses);
    }
}
