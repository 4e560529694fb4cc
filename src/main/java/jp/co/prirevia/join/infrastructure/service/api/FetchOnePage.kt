/*
 * Runs a request lambda with this context's api as its receiver and returns the lambda's result as
 * is.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2

internal suspend fun <T> JoinRestPrivateApiClient.PrivateApiContext.fetchOnePage(request: suspend JoinApi2.() -> T): T {
    return request(api)
}
