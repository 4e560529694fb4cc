package session

import app.error.Outcome
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

interface SessionApi {
    /**
     * Only this call returns an ApiResult; the rest return Outcome.
     */
    suspend fun createSession(userIdentifier: String, password: String, region: Region, deviceId: String): ApiResult<SessionResponse>

    suspend fun fetchSessionToken(userIdentifier: String, sessionIdentifier: String, region: Region): Outcome<String>

    /**
     * Here region comes before sessionIdentifier, the reverse of fetchSessionToken's argument
     * order.
     */
    suspend fun deleteSession(userIdentifier: String, region: Region, sessionIdentifier: String): Outcome<Unit>

    /**
     * A sessionToken must already be held before a user can be registered.
     */
    suspend fun registerUser(
        userIdentifier: String,
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        region: Region,
        deviceId: String,
        sessionToken: String
    ): Outcome<Unit>

    suspend fun checkSession(userIdentifier: String, region: Region, sessionIdentifier: String): Outcome<Unit>
}
