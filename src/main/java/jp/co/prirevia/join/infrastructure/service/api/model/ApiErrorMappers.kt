/*
 * Turns an optional ApiError into a failure value based on its category, in two parallel forms
 * with matching codes. toFailureResult builds a Result2.Error and toFailureModel builds an
 * ErrorInfo. Only CLIENT_ERROR consults a caller-supplied handler; every other category gets a
 * fixed code. A null receiver gets -27, the same code as SERVER_ERROR and INVALID_RESPONSE.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import app.error.ErrorInfo
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError.Category
import result.Result2

fun ApiError?.toFailureResult(customHandler: ((ApiError) -> Result2.Error?)? = null): Result2.Error {
    return this?.let {
        when (it.category) {
            // The handler can return null to decline, which falls back to -29; for example, a
            // handler that answers null for every error yields Result2.Error(-29).
            Category.CLIENT_ERROR                   -> customHandler?.invoke(it)
                ?: Result2.Error(-29)
            Category.SERVER_ERROR                   -> Result2.Error(
                -27
            )
            Category.IO_ERROR                       -> Result2.Error(
                -28
            )
            Category.INVALID_RESPONSE               -> Result2.Error(
                -27
            )
            Category.NO_NETWORK_CONNECTION          -> Result2.Error(
                -2
            )
            Category.UNAUTHORISED                   -> Result2.Error(
                -16
            )
            Category.UNKNOWN_ERROR -> Result2.Error(
                -1
            )
        }
    } ?: Result2.Error(-27)
}

fun ApiError?.toFailureModel(customHandler: ((ApiError) -> ErrorInfo)? = null): ErrorInfo {
    return this?.let {
        when (it.category) {
            // Here the handler cannot return null, so -29 is used only when no handler is passed.
            Category.CLIENT_ERROR                   -> customHandler?.invoke(it)
                ?: ErrorInfo(-29)
            Category.SERVER_ERROR                   -> ErrorInfo(
                -27
            )
            Category.IO_ERROR                       -> ErrorInfo(
                -28
            )
            Category.INVALID_RESPONSE               -> ErrorInfo(
                -27
            )
            Category.NO_NETWORK_CONNECTION          -> ErrorInfo(
                -2
            )
            Category.UNAUTHORISED                   -> ErrorInfo(
                -16
            )
            Category.UNKNOWN_ERROR -> ErrorInfo(
                -1
            )
        }
    } ?: ErrorInfo(-27)
}
