/*
 * Adapts the enterprise sign-in calls of SessionProvider onto AuthRepository: each override
 * forwards its arguments unchanged and returns the Result2 it gets back, so the caller handles
 * success and failure. The only logic added is in signInWith, which fixes the grant type and
 * callback URL of the token request.
 */
package app.enterprise

import app.auth.AuthRepository
import app.data.api.SessionProvider
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.enterprise.IdToken
import jp.co.prirevia.join.domain.model.enterprise.Session
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2

/**
 * Callback URL sent with every token request from signInWith.
 */
private const val AUTH_CALLBACK_URL = "joinallm://auth-callback"

@Singleton
class EnterpriseAuthRepository
@Inject
constructor(private val enterpriseRemoteDataSource: AuthRepository) : SessionProvider {

    override suspend fun fetchSession(region: Region, code: String): Result2<Session> {
        return enterpriseRemoteDataSource.getSessionsByIdToken(region, code)
    }

    override suspend fun fetchAuthProvider(
        region: Region,
        code: String
    ): Result2<AuthProvider> {
        return enterpriseRemoteDataSource.getAuthProvider(region, code)
    }

    override suspend fun signInWith(
        code: String,
        providerAudience: String,
        verifier: String
    ): Result2<IdToken> {
        return enterpriseRemoteDataSource.getOauth2Token(
            code,
            "authorization_code",
            providerAudience,
            verifier,
            AUTH_CALLBACK_URL
        )
    }
}
