/*
 * Refreshes the active local account from the server profile. It snapshots the active account and
 * blocks on the profile request, then stops with an error if the active account changed meanwhile.
 * Otherwise it copies changed values into the snapshot and posts the fetched profile.
 */
package jp.co.prirevia.join.domain.usecase

import app.errorprocessing.ErrorProcessor
import emergency.ProgressUseCase
import app.error.ErrorInfo
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.join.domain.model.user.AccountDetails
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import kotlinx.coroutines.runBlocking
import logging.Logger
import account.AccountRegistry

/**
 * Fetches the latest [AccountDetails] from [JoinRestPrivateApiClient.getProfile] and saves changed
 * values to the local account.
 */
class FetchAccountInfo internal constructor(
    private val accountManager: AccountRegistry,
    private val apiClient: JoinRestPrivateApiClient,
    private val logger: Logger,
    errorProcessor: ErrorProcessor,
) : ProgressUseCase<ProgressUpdate<AccountDetails>>(errorProcessor) {

    /**
     * Blocking: runBlocking holds the calling thread until the profile request returns.
     */
    override fun run() {
        // With no active account, nothing is posted at all, not even the first empty update.
        val localAccountSnapshot = accountManager.findActiveAccount() ?: return
        // Posted before the request, so observers get an update ahead of any result or error.
        postUpdate(ProgressUpdate())

        val result = runBlocking {
            apiClient.getProfile()
        }

        // The active account changed while the request was running.
        val latestAccount = accountManager.findActiveAccount()
        // Compared with equals against the snapshot; a mismatch posts error code 1 and writes
        // nothing to the account.
        if (localAccountSnapshot != latestAccount) {
            postUpdate(ProgressUpdate(ErrorInfo(errorCode = 1)))
            return
        }

        val account = result.value
        // Update local values just in case they changed on the server.
        if (result.isSuccess() && account != null) {
            val updatedEmail = account.email
            if (updatedEmail != localAccountSnapshot.email) {
                logger.info("Email address has changed - saving to local account.")
                localAccountSnapshot.email = updatedEmail
            }

            val updatedPhoneNumber = account.phoneNumber
            // A null phone number from the server never clears the stored one, while email has no
            // such guard and is written whenever it differs.
            if (updatedPhoneNumber != null && updatedPhoneNumber != localAccountSnapshot.phoneNumber) {
                logger.info("Phone number not set or has changed - saving to local account.")
                localAccountSnapshot.phoneNumber = updatedPhoneNumber
            }

            val updatedEnterpriseLogin = account.enterpriseLogin
            if (updatedEnterpriseLogin != localAccountSnapshot.isEnterpriseLogin) {
                logger.info("EnterpriseLogin is not set or has changed - saving to local account.")
                // The flag is stored as the string "true" or "false" under the enterprise_login
                // user-data key of the snapshot's account.
                localAccountSnapshot.accountManager.setUserData(
                    localAccountSnapshot.account,
                    "enterprise_login",
                    updatedEnterpriseLogin.toString(),
                )
            }

            postUpdate(ProgressUpdate(account))
        } else {
            // A failed request and a success with a null body both end here with error code 2.
            postUpdate(ProgressUpdate(ErrorInfo(errorCode = 2)))
        }
    }

    override fun isRetryable() = true

}
