/*
 * Declares a suspend lookup that returns a Result2 string for an identifier.
 */
package api

import result.Result2

interface IdentifierLookup {

    suspend fun fetchByIdentifier(identifier: String): Result2<String>

}
