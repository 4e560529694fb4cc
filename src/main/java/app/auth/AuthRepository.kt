package app.auth

import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.enterprise.IdToken
import jp.co.prirevia.join.domain.model.enterprise.Session
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2

/**
 * The organization (OAuth2) sign-in's calls to the back end: the organization's identity provider
 * for a tenant code, the exchange of the provider's authorization code for an id token, and the
 * JOIN session opened with that id token.
 */
interface AuthRepository {

    suspend fun getSessionsByIdToken(region: Region, idToken: String): Result2<Session>

    suspend fun getAuthProvider(region: Region, providerId: String): Result2<AuthProvider>

    suspend fun getOauth2Token(
        baseUrl: String,
        grantType: String,
        clientId: String,
        code: String,
        redirectUri: String,
    ): Result2<IdToken>
}
