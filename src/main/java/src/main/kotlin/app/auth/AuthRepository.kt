/*
 * Declares three suspending calls, each wrapping its answer in Result2: auth providers for an
 * email in a region, a Session for that email, and an IdToken from client ID, nonce, credentials
 * and selected user.
 */
package app.auth

import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.enterprise.IdToken
import jp.co.prirevia.join.domain.model.enterprise.Session
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2

interface AuthRepository {
    suspend fun getAuthProviders(region: Region, email: String): Result2<AuthProvider>

    suspend fun authenticate(region: Region, email: String): Result2<Session>

    suspend fun requestIdToken(
        clientId: String,
        nonce: String,
        email: String,
        password: String,
        selectedUserId: String
    ): Result2<IdToken>
}
