/*
 * Declares enterprise sign-in calls that each return Result2. One gives an IdToken from an email,
 * token and password, and the other two look up a Session or an AuthProvider for a Region.
 */
package app.data.api

import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.enterprise.IdToken
import jp.co.prirevia.join.domain.model.enterprise.Session
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2

interface SessionProvider {
    /**
     * Exchanges an OAuth2 authorization code for the provider's id token.
     */
    suspend fun signInWith(email: String, token: String, password: String): Result2<IdToken>

    suspend fun fetchSession(region: Region, token: String): Result2<Session>

    /**
     * Takes an email, not a token as fetchSession does.
     */
    suspend fun fetchAuthProvider(region: Region, email: String): Result2<AuthProvider>
}
