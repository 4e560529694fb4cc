package xmpp;

import java.util.concurrent.CopyOnWriteArrayList;

import app.xmpp.account.XmppAccount;
import app.xmpp.bridge.XmppAccountBridge;

/**
 * The app's side of the XMPP account: gives the service's bridge the account of the open user
 * session and passes its refusals on to the listeners.
 */
public final class XmppAccountProvider implements XmppSessionListener {
    public final CopyOnWriteArrayList<XmppSessionListener> listeners = new CopyOnWriteArrayList<>();
    public final XmppAccountBridge bridge;

    public XmppAccountProvider(XmppAccountBridge bridge) {
        this.bridge = bridge;
        bridge.setSessionListener(this);
    }

    public void setAccount(XmppAccount account) {
        bridge.setAccount(account);
    }

    @Override
    public void onAccountInvalidated(XmppAccount account) {
        for (XmppSessionListener listener : listeners) {
            listener.onAccountInvalidated(account);
        }
    }
}
