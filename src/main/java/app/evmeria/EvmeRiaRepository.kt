/*
 * Contract for case streams: suspend fetches wrap a stream list or a file URL in Result2, and
 * observeItems emits lists.
 */
package app.evmeria

import kotlinx.coroutines.flow.Flow as Flow2
import app.group.Stream
import result.Result2

interface EvmeRiaRepository {
    suspend fun fetchStreams(caseId: String): Result2<List<Stream>>
    suspend fun fetchStreamUrl(caseId: String, fileId: String): Result2<String>
    fun observeItems(source: String): Flow2<List<Stream>>
}
