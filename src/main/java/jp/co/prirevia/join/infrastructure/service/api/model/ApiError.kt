package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.IOException
import retrofit2.Response

/**
 * Why an API call failed: its category, the HTTP status (0 when no response came back) and the
 * field errors of the response body, which reads {"errors": [{"code": ..., "source": ...}]}.
 */
class ApiError(
    val category: Category,
    val statusCode: Int = 0,
    val fieldErrors: List<FieldError> = emptyList(),
) {

    enum class Category {
        CLIENT_ERROR,
        SERVER_ERROR,
        IO_ERROR,
        INVALID_RESPONSE,
        NO_NETWORK_CONNECTION,
        UNAUTHORISED,
        UNKNOWN_ERROR,
    }

    private class ErrorBody(@SerializedName("errors") val errors: List<FieldError>?)

    companion object {
        /**
         * 401 is UNAUTHORISED, other 4xx CLIENT_ERROR, 5xx SERVER_ERROR, anything else
         * INVALID_RESPONSE. A body that can't be read gives no field errors.
         */
        fun fromResponse(response: Response<*>): ApiError {
            val status = response.code()
            val category = when (status) {
                401 -> Category.UNAUTHORISED
                in 400..499 -> Category.CLIENT_ERROR
                in 500..599 -> Category.SERVER_ERROR
                else -> Category.INVALID_RESPONSE
            }
            val fieldErrors = try {
                response.errorBody()?.string()
                    ?.let { Gson().fromJson(it, ErrorBody::class.java)?.errors }
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
            return ApiError(category, status, fieldErrors.orEmpty())
        }
    }
}
