package emergency;

import android.content.Context;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Singleton;

import account.AccountRegistry;
import app.errorprocessing.ErrorProcessor;
import app.task2.BackgroundTaskRunner;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import logging.Logger;

/**
 * What the use cases are built from; AccountInfoUpdater builds FetchAccountInfo from these, the
 * authentication screen its location lookup (EmergencyLocationTask) from the last four.
 */
@Singleton
public final class UseCaseFactory {
    public final AccountRegistry accountRepository;
    public final JoinRestPrivateApiClient profileRepository;
    public final Logger preferenceRepository;
    public final ErrorProcessor executor;
    public final Context context;
    public final Handler handler;
    public final BackgroundTaskRunner backgroundService;

    @Inject
    public UseCaseFactory(AccountRegistry accountRepository, JoinRestPrivateApiClient profileRepository,
                          Logger preferenceRepository, ErrorProcessor executor, Context context,
                          Handler handler, BackgroundTaskRunner backgroundService) {
        this.accountRepository = accountRepository;
        this.profileRepository = profileRepository;
        this.preferenceRepository = preferenceRepository;
        this.executor = executor;
        this.context = context;
        this.handler = handler;
        this.backgroundService = backgroundService;
    }
}
