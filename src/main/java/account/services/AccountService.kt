package account.services

import app.account.AccountSession
import java.util.UUID
import result.Result2

/**
 * Creates the app's account for a signed-in user: the account store keeps the credentials, the
 * passcode, the REST session and the region's server settings, with a new database password salt
 * and a new XMPP resource for this device.
 */
fun AccountServices.createAccount(command: CreateAccountCommand): Result2<AccountSession> =
    with(command) {
        accountService.register(
            identifier,
            email,
            password,
            enterpriseLogin,
            region,
            passcode,
            databasePasswordService.token,
            joinRestApiSessionIdentifier,
            joinRestApiSessionToken,
            joinRestApiUserId,
            "android-" + UUID.randomUUID().toString().take(8)
        )
    }
