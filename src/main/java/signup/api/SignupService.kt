/*
 * Contract for registering a user from profile fields, returning an AccountSession inside Result2,
 * and for handing the service a session token.
 */
package signup.api

import app.account.AccountSession
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2

interface SignupService {
    fun register(
        email: String,
        password: String,
        nickname: String,
        pointServiceAccept: Boolean,
        socialInsuranceQualification: Region,
        firstName: String,
        lastName: String,
        birthday: String,
        sex: String,
        mobile: String,
        language: String
    ) : Result2<AccountSession>

    fun setSessionToken(sessionToken: String)
}
