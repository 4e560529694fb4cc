/*
 * Declares tag lookups keyed by caseId and typed as Stream lists, either as one Result2 fetch or
 * as a Flow. It also declares a name lookup by tagId.
 */
package app.data.api

import app.group.Stream
import result.Result2
import kotlinx.coroutines.flow.Flow

interface TagApi {
    suspend fun fetchTags(caseId: String): Result2<List<Stream>>

    suspend fun fetchTagName(caseId: String, tagId: String): Result2<String>

    fun observeTags(caseId: String): Flow<List<Stream>>
}
