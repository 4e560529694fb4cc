/*
 * Carries the inputs for creating an account as one immutable value: credentials, login flags,
 * passcode, REST session data and region.
 */
package account.services

import jp.co.prirevia.join.domain.model.region.Region

data class CreateAccountCommand(
    val identifier: String,
    val email: String,
    val password: String,
    val enterpriseLogin: Boolean,
    val passcode: String,
    val joinRestApiSessionIdentifier: String,
    val joinRestApiSessionToken: String,
    val joinRestApiUserId: String,
    val region: Region
)
