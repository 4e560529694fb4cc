/*
 * Adapts the chat calls of JoinRestPrivateApiClient to the ParticipantRepository contract, turning
 * each API result into a Result2 or a nullable Chat. Each method sends one suspending request and
 * branches on isSuccess. On success it returns the mapped value or Unit. On failure it maps the
 * API error with toFailureResult, or returns a bare Result2.Error when no error object is present.
 * The only field is the API client, so no state is shared between calls and they may be made in
 * any order.
 */
package jp.co.prirevia.join.network.data.chat

import chat.domain.Chat as Chat2
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ChatResponse
import jp.co.prirevia.join.infrastructure.service.api.model.toChat
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import participants.ParticipantRepository
import result.Result2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ChatRemoteDataSourceImpl @Inject constructor(
    private val apiClient: JoinRestPrivateApiClient,
) : ParticipantRepository {

    override suspend fun fetchParticipants(): Result2<List<Chat2>> {
        val apiRequest = apiClient.getChats()

        return when {
            apiRequest.isSuccess() -> {
                // A successful response with a null value becomes an empty list rather than an
                // error, and each ChatResponse is converted separately with toChat.
                val chats = apiRequest.value?.map(ChatResponse::toChat) ?: emptyList()
                Result2.Success(chats)
            }

            else -> {
                // A failed request that carries no error object still yields a failure, as a plain
                // Result2.Error with no details.
                apiRequest.error?.toFailureResult() ?: Result2.Error()
            }
        }
    }

    override suspend fun getParticipant(chatId: String): Chat2? {
        val apiResult = apiClient.getChat(chatId)
        // Any failure and a successful null value both become null, so callers cannot tell a
        // missing chat from a failed request.
        return if (apiResult.isSuccess()) {
            apiResult.value?.toChat()
        } else {
            null
        }
    }

    override suspend fun muteParticipant(chatId: String): Result2<Unit> {
        // The request sent here is pinChat. Each Unit-returning method below likewise calls one
        // chat endpoint and discards the response value.
        val apiRequest = apiClient.pinChat(chatId)

        return when {
            apiRequest.isSuccess() -> {
                Result2.Success(Unit)
            }

            else -> {
                apiRequest.error?.toFailureResult() ?: Result2.Error()
            }
        }
    }

    override suspend fun removeParticipant(chatId: String): Result2<Unit> {
        val apiRequest = apiClient.unmuteChat(chatId)

        return when {
            apiRequest.isSuccess() -> {
                Result2.Success(Unit)
            }

            else -> {
                apiRequest.error?.toFailureResult() ?: Result2.Error()
            }
        }
    }

    override suspend fun pinParticipant(chatId: String): Result2<Unit> {
        val apiRequest = apiClient.deleteChat(chatId)

        return when {
            apiRequest.isSuccess() -> {
                Result2.Success(Unit)
            }

            else -> {
                apiRequest.error?.toFailureResult() ?: Result2.Error()
            }
        }
    }

    override suspend fun hideParticipant(chatId: String): Result2<Unit> {
        val apiRequest = apiClient.unpinChat(chatId)

        return when {
            apiRequest.isSuccess() -> {
                Result2.Success(Unit)
            }

            else -> {
                apiRequest.error?.toFailureResult() ?: Result2.Error()
            }
        }
    }

    override suspend fun showParticipant(chatId: String): Result2<Unit> {
        val apiRequest = apiClient.muteChat(chatId)

        return when {
            apiRequest.isSuccess() -> {
                Result2.Success(Unit)
            }

            else -> {
                apiRequest.error?.toFailureResult() ?: Result2.Error()
            }
        }
    }
}
