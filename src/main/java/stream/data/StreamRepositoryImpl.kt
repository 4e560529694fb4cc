/*
 * Adapts EvmeRiaRepository to the TagApi contract by mapping each tag operation onto a stream call
 * with a different name.
 */
package stream.data

import app.evmeria.EvmeRiaRepository
import app.data.api.TagApi
import app.group.Stream
import kotlinx.coroutines.flow.Flow as Flow2
import javax.inject.Inject
import result.Result2

/**
 * Serves TagApi by passing every call unchanged to EvmeRiaRepository.
 */
class StreamRepositoryImpl @Inject constructor(
    private val streamRemoteDataSource: EvmeRiaRepository
) : TagApi {

    override suspend fun fetchTags(streamId: String): Result2<List<Stream>> =
        streamRemoteDataSource.fetchStreams(streamId)

    /**
     * The tag name is whatever fetchStreamUrl yields for that stream and message.
     */
    override suspend fun fetchTagName(streamId: String, messageId: String): Result2<String> =
        streamRemoteDataSource.fetchStreamUrl(streamId, messageId)

    /**
     * The chat id is the key passed to observeItems.
     */
    override fun observeTags(chatId: String): Flow2<List<Stream>> =
        streamRemoteDataSource.observeItems(chatId)
}
