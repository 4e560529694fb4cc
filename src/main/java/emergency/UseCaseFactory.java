package emergency;

import javax.inject.Inject;
import javax.inject.Singleton;

import account.AccountRegistry;
import app.errorprocessing.ErrorProcessor;
import app.xmpp2.XmppServiceConnector;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import logging.Logger;

/**
 * What the use cases are built from; AccountInfoUpdater builds FetchAccountInfo from these, the case
 * screens the fetch of the emergency cases (over XMPP, emergency.createFetchEmergencyCases).
 */
@Singleton
public final class UseCaseFactory {
    public final AccountRegistry accountRepository;
    public final JoinRestPrivateApiClient profileRepository;
    public final Logger preferenceRepository;
    public final ErrorProcessor executor;
    public final XmppServiceConnector xmppClient;

    @Inject
    public UseCaseFactory(AccountRegistry accountRepository, JoinRestPrivateApiClient profileRepository,
                          Logger preferenceRepository, ErrorProcessor executor, XmppServiceConnector xmppClient) {
        this.accountRepository = accountRepository;
        this.profileRepository = profileRepository;
        this.preferenceRepository = preferenceRepository;
        this.executor = executor;
        this.xmppClient = xmppClient;
    }
}
