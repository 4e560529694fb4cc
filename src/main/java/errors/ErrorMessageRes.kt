package errors

import androidx.annotation.StringRes

/**
 * The title (messageCode) and text of the message shown for an error code.
 */
data class ErrorMessageRes(@StringRes val messageCode: Int, @StringRes val messageResId: Int)
