/*
 * Adapts the REST client's public-API calls into AuthRepository results: looking up a session by
 * ID token, fetching an auth provider's settings, and exchanging an OAuth2 code for an ID token.
 * Each method follows the same pattern. A successful response with a usable body is mapped into a
 * domain object. A successful response without one becomes a numbered Result2.Error. A failed
 * response with an error body is handed to toFailureResult with a numbered fallback. Anything else
 * becomes a bare Result2.Error().
 */
package jp.co.prirevia.join.infrastructure.service.enterprise

import app.auth.AuthRepository
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.enterprise.IdToken
import jp.co.prirevia.join.domain.model.enterprise.Session
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.IdTokenBody
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import result.Result2

/**
 * A single injected instance shares one apiClient across all callers.
 */
@Singleton
class EnterpriseRemoteDataSourceImpl @Inject constructor(
    private val apiClient: JoinRestPublicApiClient,
) : AuthRepository {
    /**
     * Posts the ID token, wrapped in IdTokenBody, to the region's joinRestApiBaseUrl, and copies a
     * successful body field by field into Session.
     */
    override suspend fun getSessionsByIdToken(region: Region, idToken: String): Result2<Session> {
        val response = apiClient.getSessionsByIdToken(
            region.joinRestApiBaseUrl,
            IdTokenBody(idToken),
        )

        if (response.isSuccess()) {
            // A success that carries no body is still reported as a failure with code 54.
            val result = response.value ?: return Result2.Error(54)
            return Result2.Success(
                Session(
                    result.identifier,
                    result.apiUserId,
                    result.userIdentifier,
                    result.token,
                ),
            )
        }

        val error = response.error
        if (error != null) {
            // The lambda given to toFailureResult yields Result2.Error(54) whether or not a field
            // error carries the code FIELD_CANNOT_BE_NULL.
            return error.toFailureResult {
                when {
                    error.fieldErrors.map { it.code }.contains("FIELD_CANNOT_BE_NULL") -> {
                        Result2.Error(
                            54,
                        )
                    }
                    else -> Result2.Error(54)
                }
            }
        }
        // Reached only when the response is neither a success nor carries an error body, so no
        // code is attached.
        return Result2.Error()
    }

    override suspend fun getAuthProvider(region: Region, providerId: String): Result2<AuthProvider> {
        val response = apiClient.getAuthProvider(region.joinRestApiBaseUrl, providerId)

        if (response.isSuccess()) {
            // A success without a body maps to code 51.
            val result = response.value ?: return Result2.Error(51)
            // The nested Region is rebuilt from regionInfo under renamed fields: restApiHostName
            // becomes joinRestApiBaseUrl, the field the other region-based call reads as its base
            // URL.
            return Result2.Success(
                AuthProvider(
                    result.authorizeEndpoint,
                    result.tokenEndpoint,
                    result.logoutEndpoint,
                    result.clientId,
                    regionInfo = Region(
                        regionCode = result.regionInfo.regionCode,
                        regionName = result.regionInfo.regionName,
                        joinRestApiBaseUrl = result.regionInfo.restApiHostName,
                        xmppServerDomain = result.regionInfo.serverDomain,
                        xmppServerHost = result.regionInfo.serverHost,
                        xmppServerPort = result.regionInfo.serverPort,
                        xmppServerIsSslEnabled = result.regionInfo.ssl,
                        pushNotificationsPlatform = result.regionInfo.fcm,
                    ),
                ),
            )
        }

        val error = response.error
        if (error != null) {
            return error.toFailureResult {
                Result2.Error(51)
            }
        }
        return Result2.Error()
    }

    /**
     * Unlike the other two calls, the base URL here is taken as given rather than read from a
     * Region.
     */
    override suspend fun getOauth2Token(
        baseUrl: String,
        grantType: String,
        clientId: String,
        code: String,
        redirectUri: String,
    ): Result2<IdToken> {
        // The base URL is the identity provider's (its token endpoint's site), not a Region's.
        val response = apiClient.getOauth2Token(
            baseUrl,
            grantType,
            clientId,
            code,
            redirectUri,
        )

        if (response.isSuccess()) {
            val result = response.value

            // A missing body and a body with a null idToken both fall through to code 53.
            if (result?.idToken != null) {
                // Runs only after the check above saw a non-null idToken.
                return Result2.Success(IdToken(result.idToken ?: ""))
            }

            return Result2.Error(53)
        }

        val error = response.error
        if (error != null) {
            return error.toFailureResult {
                Result2.Error(53)
            }
        }
        return Result2.Error()
    }
}
