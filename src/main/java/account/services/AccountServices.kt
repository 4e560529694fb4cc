/*
 * Bundles three injected signup-api services; removePendingAccount forwards the identifier to
 * setSessionToken and returns that call's result.
 */
package account.services

import javax.inject.Inject
import javax.inject.Singleton

import signup.api.TokenSource
import signup.api.SessionManager
import signup.api.SignupService

@Singleton
class AccountServices @Inject constructor(
    val accountService: SignupService,
    val databasePasswordService: TokenSource,
    val xmppResourceService: SessionManager
) {
    /** Removes the stored account of the identifier (at logout). */
    fun removePendingAccount(identifier: String) = accountService.setSessionToken(identifier)
}
