package app.xmpp.bridge;

import app.xmpp.account.XmppAccount;
import xmpp.XmppSessionListener;

/** The XMPP service's side of the account: which account it connects for, and who hears of it. */
public interface XmppAccountBridge {
    void setSessionListener(XmppSessionListener listener);

    void setAccount(XmppAccount account);
}
