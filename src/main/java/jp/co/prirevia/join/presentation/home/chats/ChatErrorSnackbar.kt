/*
 * Looks up a string resource and shows it as an action-less snackbar.
 */
package jp.co.prirevia.join.presentation.home.chats

import android.content.Context
import androidx.compose.material.ScaffoldState

internal suspend fun showErrorSnackbar(
    scaffoldState: ScaffoldState,
    context: Context,
    errorResId: Int
) {
    val errorMessage = context.getString(errorResId)
    // Suspends until the snackbar is dismissed or times out.
    scaffoldState.snackbarHostState.showSnackbar(
        message = errorMessage,
        actionLabel = null
    )
}
