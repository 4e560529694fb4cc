package emergency;

import javax.inject.Inject;
import javax.inject.Singleton;

import account.AccountRegistry;
import app.errorprocessing.ErrorProcessor;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import logging.Logger;

/**
 * What the use cases are built from; AccountInfoUpdater builds FetchAccountInfo from these.
 */
@Singleton
public final class UseCaseFactory {
    public final AccountRegistry accountRepository;
    public final JoinRestPrivateApiClient profileRepository;
    public final Logger preferenceRepository;
    public final ErrorProcessor executor;

    @Inject
    public UseCaseFactory(AccountRegistry accountRepository, JoinRestPrivateApiClient profileRepository,
                          Logger preferenceRepository, ErrorProcessor executor) {
        this.accountRepository = accountRepository;
        this.profileRepository = profileRepository;
        this.preferenceRepository = preferenceRepository;
        this.executor = executor;
    }
}
