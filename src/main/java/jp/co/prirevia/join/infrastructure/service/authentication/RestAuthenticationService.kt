/*
 * Implements SessionApi by forwarding each session and account call to JoinRestPublicApiClient,
 * with the request URL taken from the given Region's joinRestApiBaseUrl. Where a raw result needs
 * translating, a new mapper (ConfirmationErrorMapper or ApiErrorFieldMapper) is built and its
 * toResult turns the result into an Outcome. createSession instead hands back the client's
 * ApiResult unchanged. The class keeps no state beyond the client, so its methods can be called in
 * any order.
 */
package jp.co.prirevia.join.infrastructure.service.authentication

import app.error.ErrorInfo
import app.error.Outcome
import app.error.mapping.ApiErrorFieldMapper
import app.error.mapping.ConfirmationErrorMapper
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import session.SessionApi

class RestAuthenticationService(
    private val apiClient: JoinRestPublicApiClient,
) : SessionApi {

    override suspend fun createSession(
        email: String,
        password: String,
        region: Region,
        appVersion: String
    ): ApiResult<SessionResponse> {
        // The ApiResult is returned as is, so callers handle success and failure themselves.
        return apiClient.createSession(
            baseUrl = region.joinRestApiBaseUrl,
            email = email,
            password = password,
            language = appVersion
        )
    }

    override suspend fun verifyUser(
        userId: String,
        token: String,
        region: Region,
    ): Outcome<String> {
        val result = apiClient.confirmUser(
            baseUrl = region.joinRestApiBaseUrl,
            email = userId,
            code = token
        )
        // A new mapper is built on each call, and its toResult decides how the confirmation
        // response becomes an Outcome<String>.
        val errorMapper = ConfirmationErrorMapper()
        return errorMapper.toResult(result)
    }

    override suspend fun requestPasswordReset(
        email: String,
        region: Region,
        locale: String
    ): Outcome<Unit> {
        apiClient.requestPasswordReset(
            baseUrl = region.joinRestApiBaseUrl,
            email = email,
            language = locale
        )
        return Outcome(Unit)
    }

    override suspend fun createUser(
        email: String,
        password: String,
        username: String,
        firstName: String,
        lastName: String,
        region: Region,
        locale: String,
        timezone: String,
    ): Outcome<Unit> {
        val result = apiClient.createUser(
            baseUrl = region.joinRestApiBaseUrl,
            name = username,
            email = email,
            password = password,
            passwordAgain = firstName,
            organization = lastName,
            language = locale,
            captchaResponse = timezone,
        )
        // ApiErrorFieldMapper's toResult turns the creation result into an Outcome<Unit>.
        val errorMapper = ApiErrorFieldMapper()
        return errorMapper.toResult(result)
    }

    override suspend fun resendUserVerificationMessage(
        email: String,
        region: Region,
        locale: String
    ): Outcome<Unit> {
        val result = apiClient.resendUserConfirmationEmail(
            baseUrl = region.joinRestApiBaseUrl,
            email = email,
            language = locale
        )
        // Only success or failure is checked. Every failed result, whatever its cause, maps to the
        // same ErrorInfo with errorCode -1, so callers cannot tell one kind of failure from
        // another.
        return if (result.isSuccess()) {
            Outcome(Unit)
        } else {
            Outcome(ErrorInfo(errorCode = -1))
        }
    }
}
