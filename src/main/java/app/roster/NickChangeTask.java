/*
 * Background task that delivers one nickname change to one listener. NickWatcher queues one of
 * these for each registered listener whenever it receives a nickname stanza.
 */
package app.roster;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;
import app.xmpp.address.XmppAddress;
import app.xmpp3.XmppSessionManager;

import org.jivesoftware.smackx.nick.packet.Nick;

public final class NickChangeTask implements BackgroundTask<Void> {
    public final NickChangeListener listener;
    public final XmppAddress target;
    public final NickWatcher watcher;

    public final Nick nick;

    public final void execute(TaskProgress<Void> taskProgress) {
        NickChangeListener nickChangeListener = this.listener;
        XmppSessionManager nickWatcher = this.watcher.connection;
        this.nick.getName();
        // The listener runs on the task runner's subscribe scheduler, not on the thread that
        // received the stanza.
        nickChangeListener.onNickChanged();
    }

    public NickChangeTask(NickWatcher watcher, NickChangeListener listener, XmppAddress target, Nick nick) {
        this.watcher = watcher;
        this.listener = listener;
        this.target = target;
        this.nick = nick;
    }
}
