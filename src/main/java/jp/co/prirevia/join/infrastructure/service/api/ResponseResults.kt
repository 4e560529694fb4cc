package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import retrofit2.Response

/**
 * The request helpers' form of a Retrofit response: the body and headers when it succeeded, else
 * the error read from it, as [ApiClient.executeRequest] builds them.
 */
fun <T> Response<T>.toApiResult(): ApiResult<T> =
    if (isSuccessful) ApiResult(value = body(), metadata = raw().headers) else ApiResult(error = ApiError.fromResponse(this))
