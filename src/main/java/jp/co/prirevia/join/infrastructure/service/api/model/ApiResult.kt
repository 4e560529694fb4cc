package jp.co.prirevia.join.infrastructure.service.api.model

/**
 * Success means only that error is null, so a success can still carry a null value.
 */
class ApiResult<out T>(
    val value: T? = null,
    val error: ApiError? = null,
    val metadata: okhttp3.Headers? = null
) { fun isSuccess(): Boolean = error == null

    /** isSuccess() and value under the names that the repositories read. */
    val isSuccessful: Boolean get() = isSuccess()
    val data: T? get() = value
}

/** Runs block with the value when the call succeeded; answers this result. */
inline fun <T> ApiResult<T>.onSuccess(block: (T?) -> Unit): ApiResult<T> {
    if (isSuccess()) block(value)
    return this
}

/** Runs block with the error when the call failed; answers this result. */
inline fun <T> ApiResult<T>.onFailure(block: (ApiError?) -> Unit): ApiResult<T> {
    if (!isSuccess()) block(error)
    return this
}
