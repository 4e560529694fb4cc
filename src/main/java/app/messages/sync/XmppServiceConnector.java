/*
 * Holds the current XMPP account and session listener, and forwards account changes to the service
 * when one is attached.
 */
package app.messages.sync;

import java.util.Objects;

import app.xmpp.account.XmppAccount;
import app.xmpp.bridge.AccountChangeTask;
import app.xmpp.bridge.XmppAccountBridge;
import jp.co.prirevia.xmppservice.XmppService;
import xmpp.XmppSessionListener;

public final class XmppServiceConnector implements XmppAccountBridge {
    public static XmppServiceConnector instance;
    public XmppAccount account;
    public XmppSessionListener callback;
    public ServiceCallback service;

    @Override
    public final void setSessionListener(XmppSessionListener xmppSessionListener) {
        this.callback = xmppSessionListener;
    }

    @Override
    public final void setAccount(XmppAccount xmppAccount) {
        this.account = xmppAccount;
        // With no service attached the account is only stored; with one, it is cast to XmppService
        // and an AccountChangeTask is started, after requireNonNull throws if the service's config
        // is null.
        if (this.service != null) {
            XmppService xmppService = (XmppService) this.service;
            Objects.requireNonNull(xmppService.config);
            xmppService.taskExecutor.startTaskWithoutCallback(new AccountChangeTask(xmppService, xmppAccount));
        }
    }

    public interface ServiceCallback {
    }
}
