package app.messages

import errors.ErrorMessageRes
import javax.inject.Inject
import jp.co.prirevia.join.R

/**
 * Turns an error code into the message shown for it: no connectivity (-2) has its own text, every
 * other code (or none) the generic one. The code itself identifies the message.
 */
class ErrorPresenter @Inject constructor() {

    fun getErrorMessage(errorCode: Int?): ErrorMessageRes {
        val text = when (errorCode) {
            -2 -> R.string.no_connectivity
            else -> R.string.err_msg_unknown_error
        }
        return ErrorMessageRes(errorCode ?: -1, text)
    }
}
