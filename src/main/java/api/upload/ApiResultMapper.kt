/*
 * Turns an ApiResult into an Outcome. On success it holds the data that subclasses pull out in
 * extractData; otherwise it holds an ErrorInfo code chosen by error category, with mapClientError
 * as the hook for client errors.
 */
package api.upload

import app.error.ErrorInfo
import app.error.Outcome
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

abstract class ApiResultMapper<T : Any, S> {

  fun toResult(result: ApiResult<T>): Outcome<S> {
    if (result.isSuccess()) {
      extractData(result.value)?.let { data ->
        return Outcome(data)
      }
    }
    // A successful result without usable data is mapped like a failure.
    val error = result.error
    // SERVER_ERROR, INVALID_RESPONSE and any error that is not an ApiError all share -27. A client
    // error falls back to -29 when mapClientError answers null, as the default does.
    return Outcome(
        when (error) {
          is ApiError -> when (error.category) {
            ApiError.Category.UNKNOWN_ERROR -> ErrorInfo(-1)
            ApiError.Category.IO_ERROR -> ErrorInfo(-28)
            ApiError.Category.SERVER_ERROR -> ErrorInfo(-27)
            ApiError.Category.NO_NETWORK_CONNECTION -> ErrorInfo(-2)
            ApiError.Category.INVALID_RESPONSE -> ErrorInfo(-27)
            ApiError.Category.UNAUTHORISED -> ErrorInfo(-16)
            ApiError.Category.CLIENT_ERROR ->
              mapClientError(error) ?: ErrorInfo(-29)
          }
          else -> ErrorInfo(-27)
        }
    )
  }

  abstract fun extractData(data: T?): S?

  open fun mapClientError(apiError: ApiError): ErrorInfo? = null
}
