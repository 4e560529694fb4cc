/*
 * Applies a request lambda to the JoinApi held in a PrivateApiContext and returns the lambda's
 * value directly.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient.PrivateApiContext
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi

/**
 * Runs [request] against the API held by [context].
 */
private suspend inline fun <T> makeRequestStep(
    request: suspend (JoinApi) -> T,
    context: PrivateApiContext
): T {
    // Nothing catches or wraps the call, so any exception thrown by request reaches the caller,
    // and the value is not turned into an ApiResult.
    return request(context.api)
}
