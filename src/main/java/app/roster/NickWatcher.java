/*
 * Watches incoming stanzas for a nickname extension and passes each one on to every registered
 * NickChangeListener. The stanza listener parses the sender into an XmppAddressImpl. Then, for
 * each listener in the shared set, it queues a NickChangeTask on the BackgroundTaskRunner with no
 * result callback, so listeners run later on the runner's scheduler.
 */
package app.roster;

import java.util.HashSet;
import java.util.Iterator;

import app.inject.emgcase.DebugLog;
import app.task2.BackgroundTaskRunner;
import app.xmpp.address.XmppAddressImpl;
import app.xmpp3.XmppSessionManager;
import jp.co.prirevia.xmpp.XmppException;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.nick.packet.Nick;
import org.jxmpp.jid.Jid;

public final class NickWatcher {
    public final XmppSessionManager connection;
    public final Jid ownJid;
    public final HashSet listeners = new HashSet();
    public final StanzaListener stanzaListener = new StanzaListener() {
        public final void processStanza(Stanza stanza) {
            NickWatcher watcher = NickWatcher.this;
            Jid from = stanza.getFrom();
            // The lookup uses the User Nickname extension namespace. Stanzas that lack the
            // extension or a sender are ignored.
            Nick nick = (Nick) stanza.getExtension("nick", "http://jabber.org/protocol/nick");
            if (from != null && nick != null) {
                try {
                    XmppAddressImpl senderAddress = new XmppAddressImpl(from.toString());
                    DebugLog.log();
                    nick.getName();
                    // The set's lock is held while iterating, so any code that changes the set
                    // must lock the same object.
                    synchronized (watcher.listeners) {
                    HashSet hashSet = watcher.listeners;
                    Iterator iterator = hashSet.iterator();

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        watcher.taskRunner.startTaskWithoutCallback(new NickChangeTask(watcher, (NickChangeListener) next, senderAddress, nick));
                    }
                    }
                } catch (XmppException xmppException) {
                    // If the sender address fails to parse, the error is logged and no task is
                    // queued.
                    DebugLog.log();
                }
            }
        }
    };
    public final BackgroundTaskRunner taskRunner;

    public NickWatcher(XmppSessionManager xmppSessionManager, Jid jid, BackgroundTaskRunner taskRunner) {
        this.taskRunner = taskRunner;
        this.connection = xmppSessionManager;
        this.ownJid = jid;
    }
}
