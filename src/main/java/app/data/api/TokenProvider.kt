/*
 * Declares a single call that returns a token string for an identifier inside Result2.
 */
package app.data.api

import result.Result2

interface TokenProvider {
    suspend fun fetchToken(identifier: String): Result2<String>
}
