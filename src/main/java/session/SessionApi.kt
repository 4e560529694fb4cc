/*
 * Declares suspending account and session calls, each scoped to a region. Creating a session
 * returns the raw ApiResult of a session response, while verification, password reset, user
 * creation and resending verification return Outcome values. Locale and timezone are passed as
 * plain strings.
 */
package session

import app.error.Outcome
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

interface SessionApi {
    suspend fun createSession(email: String, password: String, region: Region, appVersion: String): ApiResult<SessionResponse>

    suspend fun verifyUser(userId: String, token: String, region: Region): Outcome<String>

    suspend fun requestPasswordReset(email: String, region: Region, locale: String): Outcome<Unit>

    suspend fun createUser(
        email: String,
        password: String,
        username: String,
        firstName: String,
        lastName: String,
        region: Region,
        locale: String,
        timezone: String,
    ): Outcome<Unit>

    suspend fun resendUserVerificationMessage(email: String, region: Region, locale: String): Outcome<Unit>
}
