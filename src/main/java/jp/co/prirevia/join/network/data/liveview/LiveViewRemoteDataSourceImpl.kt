/*
 * Resolves an identifier to a live-view URL through the private REST client, returning the URL
 * string on success and a Result2.Error otherwise.
 */
package jp.co.prirevia.join.network.data.liveview

import api.IdentifierLookup
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import result.Result2
import javax.inject.Inject

internal class LiveViewRemoteDataSourceImpl @Inject constructor(
    private val apiClient: JoinRestPrivateApiClient,
) : IdentifierLookup {
    override suspend fun fetchByIdentifier(identifier: String): Result2<String> {
        val result = apiClient.getLiveView(identifier)

        return if (result.isSuccess()) {
            val urlStr = result.value?.liveViewUrl
            // A success without a liveViewUrl is still reported as an error.
            if (urlStr != null) {
                Result2.Success(urlStr)
            } else {
                Result2.Error()
            }
        } else {
            result.error?.let { apiError ->
                apiError.toFailureResult {
                    // In the lambda passed to toFailureResult, any field error coded
                    // LIVEVIEW_NOT_ENABLED yields code 56, and every other case yields -1.
                    val errorCodes = apiError.fieldErrors.map { it.code }
                    val errorCode = if (errorCodes.contains("LIVEVIEW_NOT_ENABLED")) {
                        56
                    } else {
                        -1
                    }
                    Result2.Error(errorCode)
                }
            } ?: Result2.Error()
        }
    }
}
