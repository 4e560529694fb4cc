/*
 * Stores a newly signed-up user as an Android system account, and removes an account by name.
 * register adds the account with its password through the registry's AccountManager. It then
 * writes the region's XMPP and REST settings and the user's credentials as string user data.
 * Finally it wraps the stored account in an AccountSession, and returns Result2.Error(7) when no
 * session results.
 */
package account

import android.accounts.Account
import app.account.AccountSession
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2
import signup.api.SignupService

/**
 * The [AndroidAccountStore] stores the user account data in the Android account manager.  It takes a [AccountRegistry] as a dependency to do this.
 */
class AndroidAccountStore(
    private val accountManager: AccountRegistry
) : SignupService {

    /**
     * Looks up the account named by identifier and removes it; it does nothing when no account has
     * that name.
     */
    override fun setSessionToken(identifier: String) {
        accountManager.findAccount(identifier)?.let {
            accountManager.removeAccount(it)
        }
    }

    override fun register(
        userIdentifier: String,
        email: String,
        password: String,
        isEnterpriseLogin: Boolean,
        region: Region,
        passcode: String,
        databasePasswordSalt: String,
        joinRestApiSessionIdentifier: String,
        joinRestApiSessionToken: String,
        joinRestApiUserId: String,
        xmppResource: String
    ): Result2<AccountSession> {

        val domain = region.xmppServerDomain
        val host = region.xmppServerHost
        val port = region.xmppServerPort
        val platform = region.pushNotificationsPlatform
        val useSSL = region.xmppServerIsSslEnabled
        val regionCode = region.regionCode
        val baseUrl = region.joinRestApiBaseUrl

        // Stays null unless the account is added, which sends control to the Error(7) branch at
        // the end.
        var session: AccountSession? = null

        // The account name is the user identifier and its type comes from the registry, so
        // registering the same identifier twice meets an existing account.
        val account = Account(userIdentifier, accountManager.accountType)

        // addAccountExplicitly returns false when the account already exists or cannot be added.
        // The extras argument is null, so every user-data value is written by the separate calls
        // below.
        if (accountManager.accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.logger.info("join_accounts", "Successfully created account.")

            // Every value is stored as a String, so booleans and numbers go through toString:
            // useSSL true becomes "true", and the port becomes its decimal text. "debug" is always
            // written as "false".
            with(accountManager.accountManager) {
                setUserData(account, "email", email)
                setUserData(
                    account,
                    "enterprise_login",
                    isEnterpriseLogin.toString()
                )
                setUserData(account, "join_rest_api_base_url", baseUrl)
                setUserData(
                    account,
                    "join_rest_api_session_identifier",
                    joinRestApiSessionIdentifier
                )
                setUserData(
                    account,
                    "rest_rest_api_session_token",
                    joinRestApiSessionToken
                )
                setUserData(account, "join_rest_api_user_id", joinRestApiUserId)
                setUserData(account, "passcode", passcode)
                setUserData(account, "salt", databasePasswordSalt)
                setUserData(account, "platform", platform)
                setUserData(account, "region", regionCode.toString())
                setUserData(account, "domain", domain)
                setUserData(account, "host", host)
                setUserData(account, "ssl", useSSL.toString())
                setUserData(account, "debug", false.toString())
                setUserData(account, "port", port.toString())
                setUserData(account, "resource", xmppResource)
            }

            // The session is built from the account just stored and the same AccountManager that
            // holds its user data.
            session = AccountSession.create(account, accountManager.accountManager)

        } else {
            accountManager.logger.error("join_accounts", "Failed to create account.")
        }


        // A null session means either the add failed or create returned null, and both cases map
        // to Error(7).
        return if (session != null) {
            Result2.Success(session)
        } else {
            Result2.Error(7)
        }
    }
}
