/*
 * Sends sign-in and sign-up requests to the session API, adding the locale read from a string
 * resource, and returns the results as Outcome values. Only authenticateUser translates results. A
 * success with a body becomes an AuthenticatedUser, a missing network gives ErrorInfo(-2), and
 * known field-error codes each pick their own ErrorInfo code, with 8 as the fallback. Account
 * creation, code regeneration, verification and resend pass through to the API, which already
 * returns Outcome.
 */
package jp.co.prirevia.join.application.service.authentication

import app.error.ErrorInfo
import app.error.Outcome
import app.bootstrap.StringResourceProvider
import session.AuthenticatedUser
import session.SessionApi

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

@Suppress("MagicNumber")
@Singleton
class AuthenticationApplicationService @Inject constructor(
    private val authenticationService: SessionApi,
    private val resourceManager: StringResourceProvider
) {
    /**
     * Checks run in this order: success, then no network, then field codes. Among field codes the
     * first match in the when order wins, so a failure carrying both AUTH_ACCOUNT_DISABLED and
     * USER_NOT_CONFIRMED gives ErrorInfo(33).
     */
    suspend fun authenticateUser(
        username: String,
        password: String,
        region: Region
    ): Outcome<AuthenticatedUser> {
        // The locale is read again on every call rather than cached in the service.
        val locale = getLocale()
        val authenticationResponse: ApiResult<SessionResponse> =
            authenticationService.createSession(
                username,
                password,
                region,
                locale
            )

        if (authenticationResponse.isSuccess()) {
            // A success without a body still counts as a failure with code 8, so no
            // AuthenticatedUser is built without server data.
            val value = authenticationResponse.value?.let {
                Outcome<AuthenticatedUser>(
                    AuthenticatedUser(
                        it.userIdentifier,
                        it.identifier,
                        it.token,
                        it.apiUserId
                    )
                )
            } ?: run {
                Outcome<AuthenticatedUser>(
                    ErrorInfo(
                        8
                    )
                )
            }
            return value
        } else if (authenticationResponse.error?.category == ApiError.Category.NO_NETWORK_CONNECTION) {
            return Outcome(ErrorInfo(-2))
        } else {
            // The return inside let leaves authenticateUser. When the error or its field-error
            // list is null, let is skipped and control falls through to the final return.
            authenticationResponse.error
                ?.fieldErrors?.map { it.code }
                ?.let { codes ->
                    return when {
                        // Codes are matched exactly, and an unlisted code falls to the else
                        // branch.
                        codes.contains("AUTH_ACCOUNT_DISABLED") -> Outcome(
                            ErrorInfo(
                                33
                            )
                        )

                        codes.contains("AUTH_ENTERPRISE_ACCOUNT_MUST_USE_ID_TOKEN") -> {
                            Outcome(
                                ErrorInfo(
                                    50
                                )
                            )
                        }

                        // signed up, but the e-mail is not confirmed yet: the sign-in host verifies it
                        codes.contains("USER_NOT_CONFIRMED") -> Outcome(ErrorInfo(24))

                        else -> Outcome(ErrorInfo(8))
                    }
                }
        }
        // Reached only by a failure that is not a network failure and has no field-error list.
        return Outcome(ErrorInfo(8))
    }

    /**
     * Shared by authenticateUser and createAccount, so sign-in and sign-up send the same locale
     * value.
     */
    fun getLocale() = resourceManager.getString(R.string.locale)

    /** The session API itself, for the calls that need no mapping here (password reset). */
    val api: SessionApi get() = authenticationService

    /**
     * Signs up a pending account: the server keeps it unconfirmed and mails a verification code.
     * Field errors come back as error -29 with their detail codes.
     */
    suspend fun createAccount(
        email: String,
        userPassword: String,
        name: String,
        tenantCode: String,
        tenantPassword: String,
        region: Region,
        termsId: String
    ): Outcome<Unit> = authenticationService.createUser(
        email, userPassword, name, tenantCode, tenantPassword, region, getLocale(), termsId
    )

    /** Signing up again for a pending account makes the server mail a new verification code. */
    suspend fun generateVerificationCode(
        email: String,
        userPassword: String,
        name: String,
        tenantCode: String,
        tenantPassword: String,
        region: Region,
        termsId: String
    ): Outcome<Unit> = createAccount(email, userPassword, name, tenantCode, tenantPassword, region, termsId)

    /**
     * The code and the returned String pass through unchanged; nothing here reads them.
     */
    suspend fun verifyEmail(email: String, code: String, region: Region): Outcome<String> =
        authenticationService.verifyUser(email, code, region)

    /**
     * Unlike the sign-up methods, the caller supplies the locale here instead of getLocale().
     */
    suspend fun resendVerificationCode(email: String, region: Region, locale: String): Outcome<Unit> =
        authenticationService.resendUserVerificationMessage(email, region, locale)
}
