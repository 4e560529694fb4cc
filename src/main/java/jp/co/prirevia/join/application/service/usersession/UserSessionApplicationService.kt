/*
 * Switches the device to a stored account and handles email and database actions for its session.
 * createUserSession finds the account on the main thread and marks it as the active account. On
 * the IO dispatcher it deletes the existing database and opens an encrypted one, using the
 * account's "salt" user data as the password. Back on the main thread it installs stamps, opens
 * the session and tells the passcode monitor the passcode was dismissed. confirmChangeEmail and
 * removeUserDatabase are independent of that sequence.
 */
package jp.co.prirevia.join.application.service.usersession

import account.AccountRegistry
import app.bootstrap.StringResourceProvider
import app.error.ErrorInfo
import app.error.Outcome
import database.manager.DatabaseManager
import jp.co.prirevia.join.application.PasscodeLockMonitor
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.EmailChangeConfirmation
import jp.co.prirevia.join.infrastructure.service.stamps.StampInstaller
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSessionApplicationService @Inject constructor(
    private val joinAccountManager: AccountRegistry,
    val userSessionEnforcer: UserSessionEnforcer,
    val resourceManager: StringResourceProvider,
    private val databaseManager: DatabaseManager,
    private val stampInstaller: StampInstaller,
    private val passcodeConfirmationEnforcer: PasscodeLockMonitor,
) {
    suspend fun confirmChangeEmail(
        newEmail: String,
        confirmationToken: String,
    ): ApiResult<EmailChangeConfirmation> {
        return userSessionEnforcer.restApiClient.confirmEmail(newEmail, confirmationToken)
            .also { result ->
                result.value?.email?.let {
                    userSessionEnforcer.currentSession?.setEmail(it)
                }
            }
    }

    suspend fun createUserSession(accountIdentifier: String): Outcome<Unit> {

        val account = withContext(Dispatchers.Main) {
            joinAccountManager.findAccount(accountIdentifier)
        } ?: return Outcome(
            ErrorInfo(
                -30
            )
        )

        // An account that is already active is treated as set up, so the database is left as it
        // is.
        if (account.isActive()) return Outcome(Unit)

        withContext(Dispatchers.Main) {
            val accounts = joinAccountManager.loadAccounts()
            // The chosen account is removed from the loaded list so that only the other accounts
            // are set inactive before it is activated.
            accounts.remove(account)
            accounts.forEach { it.setActive(false) }
            account.setActive(true)
        }

        // Only RuntimeException is caught, including the NullPointerException from a missing
        // "salt" value; the call then returns -31 with the active flags already changed.
        try {
            withContext(Dispatchers.IO) {
                databaseManager.deleteDatabase()
                val password = account.accountManager.getUserData(
                    account.account,
                    "salt"
                )!!
                databaseManager.logger.e("join_database", "Creating application database.")
                databaseManager.openEncryptedDatabase(password)
            }
        } catch (exception: RuntimeException) {
            return Outcome(ErrorInfo(-31))
        }

        // This step is reached only after the encrypted database opened without throwing.
        withContext(Dispatchers.Main) {
            stampInstaller.installStamps()
            userSessionEnforcer.openSession(account)
            passcodeConfirmationEnforcer.onPasscodeDismissed()
        }

        return Outcome(Unit)

    }

    /** The REST client of the user session (the server logout at a passcode logout). */
    internal val restApiClient get() = userSessionEnforcer.restApiClient

    /** The user session's state (the passcode screen's logout reads its current session). */
    val sessionState: UserSessionEnforcer get() = userSessionEnforcer

    /**
     * Deletes the database on IO without changing the session or any account's active flag.
     */
    suspend fun removeUserDatabase() {
        withContext(Dispatchers.IO) {
            databaseManager.deleteDatabase()
        }
    }
}
