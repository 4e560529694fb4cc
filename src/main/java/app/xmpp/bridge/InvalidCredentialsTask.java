package app.xmpp.bridge;

import app.xmpp.account.XmppAccount;
import jp.co.prirevia.xmppservice.XmppService;
import xmpp.XmppSessionListener;

/** Tells the session listener on the main thread that the server refused the account. */
public final class InvalidCredentialsTask implements Runnable {
    public final XmppService service;
    public final XmppAccount account;

    public InvalidCredentialsTask(XmppService service, XmppAccount account) {
        this.service = service;
        this.account = account;
    }

    @Override
    public void run() {
        XmppSessionListener listener = service.sessionState.callback;
        if (listener != null) {
            listener.onAccountInvalidated(account);
        }
    }
}
