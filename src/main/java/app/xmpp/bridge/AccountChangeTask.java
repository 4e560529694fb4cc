/*
 * A background task that passes its account to the XMPP service's network callback through
 * changeAccount; both are fixed at construction, and the task sets no result on its progress.
 */
package app.xmpp.bridge;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;
import app.xmpp.account.XmppAccount;
import jp.co.prirevia.xmppservice.XmppService;

/** Hands the service's session manager a new account, off the main thread. */
public final class AccountChangeTask implements BackgroundTask<Void> {
    public final XmppService service;
    public final XmppAccount account;

    public AccountChangeTask(XmppService service, XmppAccount account) {
        this.service = service;
        this.account = account;
    }

    @Override
    public void execute(TaskProgress<Void> progress) {
        service.networkCallback.changeAccount(account);
    }
}
