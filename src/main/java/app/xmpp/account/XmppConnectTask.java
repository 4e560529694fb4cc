/*
 * Wraps a SmackXmppProvider's connect() as a Runnable so the call can be handed to code that runs
 * tasks later.
 */
package app.xmpp.account;

import jp.co.prirevia.xmpp.SmackXmppProvider;

public final class XmppConnectTask implements Runnable {
    public final SmackXmppProvider provider;

    public XmppConnectTask(SmackXmppProvider smackXmppProvider) {
        this.provider = smackXmppProvider;
    }

    @Override
    public final void run() {
        this.provider.connect();
    }
}
