package emergency;

import android.content.Context;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Singleton;

import account.AccountRegistry;
import app.errorprocessing.ErrorProcessor;
import app.task2.BackgroundTaskRunner;
import app.xmpp2.XmppServiceConnector;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import logging.Logger;

/**
 * What the use cases are built from; AccountInfoUpdater builds FetchAccountInfo from these, the
 * authentication screen its location lookup (EmergencyLocationTask) from context, handler and
 * background service, the case screens the fetch of the emergency cases (over XMPP,
 * emergency.createFetchEmergencyCases) from xmppClient.
 */
@Singleton
public final class UseCaseFactory {
    public final AccountRegistry accountRegistry;
    public final JoinRestPrivateApiClient apiClient;
    public final Logger logger;
    public final ErrorProcessor errorProcessor;
    public final Context context;
    public final Handler handler;
    public final BackgroundTaskRunner backgroundService;
    public final XmppServiceConnector xmppClient;

    @Inject
    public UseCaseFactory(AccountRegistry accountRegistry, JoinRestPrivateApiClient apiClient,
                          Logger logger, ErrorProcessor errorProcessor, Context context,
                          Handler handler, BackgroundTaskRunner backgroundService, XmppServiceConnector xmppClient) {
        this.accountRegistry = accountRegistry;
        this.apiClient = apiClient;
        this.logger = logger;
        this.errorProcessor = errorProcessor;
        this.context = context;
        this.handler = handler;
        this.backgroundService = backgroundService;
        this.xmppClient = xmppClient;
    }
}
