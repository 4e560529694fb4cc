/*
 * Sends sign-up, account confirmation, login, OAuth token, terms-of-use and password-reset calls
 * to an AuthApi service, at a base URL that each caller passes in. Every public method gets the
 * service through getApiService. That method keeps the service it built last and builds a new one
 * only when the URL differs, so calls that alternate between two URLs rebuild on each switch. Each
 * request runs inside executeRequest, which returns an ApiResult; only confirmUser reshapes that
 * result.
 */
package jp.co.prirevia.join.infrastructure.service.api

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.internal.model.EmailLoginCredentials
import jp.co.prirevia.join.infrastructure.service.api.internal.model.PasswordResetRequest
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.model.UserConfirmation
import jp.co.prirevia.join.infrastructure.service.api.internal.model.UserRegistration
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.AuthorizationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ConfirmedUser
import jp.co.prirevia.join.infrastructure.service.api.model.IdTokenBody
import jp.co.prirevia.join.infrastructure.service.api.model.IdTokenResponse
import jp.co.prirevia.join.infrastructure.service.api.model.PublicTermsOfUseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ResendConfirmationEmail
import app.util3.NetworkMonitor

/**
 * One shared instance, so every caller shares baseUrl and publicApiService.
 */
@Singleton
class JoinRestPublicApiClient @Inject constructor(
    override val networkMonitor: NetworkMonitor,
) : ApiClient {

    /**
     * The base URL that publicApiService was last built for; getApiService compares against it by
     * string content.
     */
    private var baseUrl: String = ""
    /**
     * Assigned only in getApiService; reading it before any service has been built throws.
     */
    private lateinit var publicApiService: JoinRestApi.AuthApi

    // Rebuilds the service only when the base URL changes; one caller at a time, so that none reads
    // the service of the new base URL before it is built
    @Synchronized
    private fun getApiService(baseUrl: String): JoinRestApi.AuthApi {
        // A matching URL skips the rebuild and returns the cached service.
        if (this.baseUrl != baseUrl) {
            this.baseUrl = baseUrl
            // Each new URL gets its own fresh client; the previous client and service are dropped,
            // not reused.
            val httpClient =
                buildHttpClient(
                    emptyArray(),
                    20L,
                    60L,
                    20L,
                )
            // The cast throws ClassCastException if createApi returns anything other than an
            // AuthApi.
            publicApiService = createApi(
                baseUrl,
                JoinRestApi.AuthApi::class.java,
                httpClient,
            ) as JoinRestApi.AuthApi
        }
        return publicApiService
    }

    suspend fun createUser(
        baseUrl: String,
        name: String,
        email: String,
        password: String,
        passwordAgain: String,
        organization: String,
        language: String,
        captchaResponse: String,
    ): ApiResult<Unit> {
        // The captcha answer travels in the registration body, while language is sent as a
        // separate argument to registerUser.
        val userRegistration =
            UserRegistration(
                name,
                email,
                password,
                passwordAgain,
                organization,
                captchaResponse,
            )
        return executeRequest {
            getApiService(baseUrl).registerUser(userRegistration, language,)
        }
    }

    suspend fun confirmUser(
        baseUrl: String,
        email: String,
        code: String,
    ): ApiResult<String> {
        // The ApiResult from the service call is unpacked below, rather than returned as is.
        val apiResult =
            executeRequest {
                getApiService(baseUrl).confirmUser(UserConfirmation(code, email,))
            }
        // If a value is present, only its id is kept, for example ApiResult(value = id); otherwise
        // the call's error passes through. A result with neither a value nor an error becomes an
        // INVALID_RESPONSE error.
        return apiResult.value?.let { ApiResult(value = it.id) }
            ?: apiResult.error?.let { ApiResult(error = it,) }
            ?: ApiResult(error = ApiError(ApiError.Category.INVALID_RESPONSE,),)
    }

    suspend fun getAuthProvider(
        baseUrl: String,
        authCode: String,
    ): ApiResult<AuthorizationResponse> {
        return executeRequest {
            val response = getApiService(baseUrl).getAuthorization(authCode)
            response
        }
    }

    suspend fun getOauth2Token(
        baseUrl: String,
        grantType: String,
        clientId: String,
        code: String,
        redirectUri: String,
    ): ApiResult<IdTokenResponse> {
        // The four OAuth fields are passed through in order, unchanged.
        return executeRequest {
            getApiService(baseUrl)
                .requestOAuthToken(
                    grantType,
                    clientId,
                    code,
                    redirectUri,
                )
        }
    }

    suspend fun createSession(
        baseUrl: String,
        email: String,
        password: String,
        language: String,
    ): ApiResult<SessionResponse> {
        return executeRequest {
            // Email and password are wrapped in EmailLoginCredentials; language goes as its own
            // argument.
            getApiService(baseUrl).login(EmailLoginCredentials(email, password,), language,)
        }
    }

    suspend fun getSessionsByIdToken(
        baseUrl: String,
        idTokenBody: IdTokenBody,
    ): ApiResult<SessionResponse> {
        return executeRequest {
            getApiService(baseUrl).loginWithIdToken(idTokenBody,)
        }
    }

    suspend fun fetchPublicTermsOfUse(
        baseUrl: String,
        language: String,
    ): ApiResult<PublicTermsOfUseResponse> {
        return executeRequest { getApiService(baseUrl).getPublicTerms(language,) }
    }

    suspend fun resendUserConfirmationEmail(
        baseUrl: String,
        email: String,
        language: String,
    ): ApiResult<Unit> {
        // The result carries Unit, so callers learn only whether the call succeeded or what the
        // error was.
        return executeRequest {
            getApiService(baseUrl)
                .resendConfirmation(ResendConfirmationEmail(email,), language,)
        }
    }

    suspend fun requestPasswordReset(
        baseUrl: String,
        email: String,
        language: String,
    ): ApiResult<Unit> {
        // As with the other Unit calls, success carries no data; only an error is informative.
        return executeRequest {
            getApiService(baseUrl).resetPassword(PasswordResetRequest(email,), language,)
        }
    }
}
