/*
 * Implements TokenProvider by passing each fetchToken call straight to
 * IdentifierLookup.fetchByIdentifier and returning its Result2 unchanged.
 */
package app.liveview

import api.IdentifierLookup
import app.data.api.TokenProvider
import javax.inject.Inject
import result.Result2

class LiveViewRepositoryImpl @Inject constructor(
    val liveViewRemoteDataSource: IdentifierLookup) : TokenProvider {

    override suspend fun fetchToken(identifier: String): Result2<String> =
        liveViewRemoteDataSource.fetchByIdentifier(identifier)
}
