package xmpp;

import app.xmpp.account.XmppAccount;

/** Hears from the XMPP service that an account's credentials were refused. */
public interface XmppSessionListener {
    void onAccountInvalidated(XmppAccount account);
}
