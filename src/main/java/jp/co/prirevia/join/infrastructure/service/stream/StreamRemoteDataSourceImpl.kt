/*
 * Reads a chat's streams through the private REST client in three ways: once as a list, once as
 * one stream's URL, or repeatedly as a polled Flow. The list paths convert each entry with
 * toSummary. A failed response becomes Result2.Error, or an empty list in the Flow.
 */
package jp.co.prirevia.join.infrastructure.service.stream

import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.toSummary
import app.evmeria.EvmeRiaRepository
import app.group.Stream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Result2

class StreamRemoteDataSourceImpl @Inject internal constructor(
    private val apiClient: JoinRestPrivateApiClient
) : EvmeRiaRepository {

    override suspend fun fetchStreams(chatId: String): Result2<List<Stream>> {
        val result = apiClient.getStreams(chatId)
        return when {
            result.isSuccess() -> {
                // Null data on a successful response gives Success with an empty list, the same
                // result as a chat with no streams.
                val items = result.data?.map { it.toSummary() } ?: emptyList()
                Result2.Success(items)
            }

            else -> {
                Result2.Error()
            }
        }
    }

    override suspend fun fetchStreamUrl(
        chatId: String,
        streamId: String
    ): Result2<String> {
        val result = apiClient.getStream(chatId, streamId)
        return when {
            result.isSuccess() -> {
                // A successful response without a URL (or without data) gives Error.
                Result2.Success(
                    data = result.data?.streamUrl ?: return Result2.Error()
                )
            }

            else -> {
                Result2.Error()
            }
        }
    }

    /**
     * The flow is cold, so each collector runs its own loop, which never ends by itself and stops
     * only when collection is cancelled.
     */
    override fun observeItems(chatId: String): Flow<List<Stream>> = flow {
        // Polls the stream list every 30 seconds; failures emit an empty list.
        while (true) {
            val result = apiClient.getStreams(chatId)
            val items = when {
                result.isSuccess() -> {
                    result.data?.map { it.toSummary() } ?: emptyList()
                }

                else -> {
                    emptyList()
                }
            }
            emit(items)
            // The delay comes after emit, so the first list arrives at once and each later one 30
            // seconds after the previous emit returns.
            kotlinx.coroutines.delay(30_000)
        }
    }
}
