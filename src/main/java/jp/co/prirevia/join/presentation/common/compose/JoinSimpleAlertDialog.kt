/*
 * Shows a Material alert dialog with a required confirm button and an optional title and dismiss
 * button, taking its text as string resource ids, plain strings or an AnnotatedString. The
 * resource-id and plain-string overloads convert their inputs and hand off to the AnnotatedString
 * overload, which alone builds the AlertDialog. Each button tap runs that button's own callback
 * and then onInteractionCompleted. A dismiss request from outside the buttons calls
 * onInteractionCompleted only when isCancelable is true, and always calls onDismiss afterwards.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/**
 * Resolves each resource id with stringResource during composition; a null title or negative label
 * id stays null, so that slot is left out rather than showing an empty string.
 */
@Composable
fun JoinAlertDialog(
    @StringRes title: Int? = null,
    @StringRes message: Int,
    @StringRes positiveButtonLabel: Int,
    onPositiveButtonClick: () -> Unit,
    onInteractionCompleted: () -> Unit,
    @StringRes negativeButtonLabel: Int? = null,
    onNegativeButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    isCancelable: Boolean = true
) {
    JoinAlertDialog(
        title = title?.let { stringResource(id = it) },
        message = AnnotatedString(stringResource(id = message)),
        positiveButtonLabel = stringResource(id = positiveButtonLabel),
        onPositiveButtonClick = onPositiveButtonClick,
        onInteractionCompleted = onInteractionCompleted,
        negativeButtonLabel = negativeButtonLabel?.let { stringResource(id = it) },
        onNegativeButtonClick = onNegativeButtonClick,
        onDismiss = onDismiss,
        isCancelable = isCancelable,
    )
}

@Composable
fun JoinAlertDialog(
    title: String? = null,
    message: AnnotatedString,
    positiveButtonLabel: String,
    onPositiveButtonClick: () -> Unit,
    onInteractionCompleted: () -> Unit,
    negativeButtonLabel: String? = null,
    onNegativeButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    isCancelable: Boolean = true
) {
    // The dialog never hides itself; it stays on screen until the caller stops composing it, so
    // these callbacks must change the caller's state to close it.
    AlertDialog(
        onDismissRequest = {
            // Dismissing only completes the interaction when the dialog is cancelable
            if (isCancelable) {
                // Runs before onDismiss, so onDismiss sees the interaction already completed.
                onInteractionCompleted()
            }
            onDismiss()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onPositiveButtonClick()
                    onInteractionCompleted()
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppColors.primaryBlue
                )
            ) {
                // Labels are uppercased with Kotlin's locale-independent uppercase(), so a label
                // "Ok" is shown as "OK".
                Text(text = positiveButtonLabel.uppercase())
            }
        },
        dismissButton = {
            negativeButtonLabel?.let {
                // Built only when negativeButtonLabel is non-null; otherwise let yields nothing
                // and the dismiss slot stays empty.
                TextButton(
                    onClick = {
                        onNegativeButtonClick()
                        onInteractionCompleted()
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = AppColors.primaryBlue
                    )
                ) {
                    Text(text = it.uppercase())
                }
            }
        },
        title = title?.let {
            {
                Text(
                    text = it,
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        text = {
            Text(text = message, color = MaterialTheme.colors.onSurface)
        },
        backgroundColor = MaterialTheme.colors.surface
    )
}

/**
 * Wraps the plain message in an AnnotatedString with no styling, so it renders exactly as given.
 */
@Composable
fun JoinAlertDialog(
    title: String? = null,
    message: String,
    positiveButtonLabel: String,
    onPositiveButtonClick: () -> Unit,
    onInteractionCompleted: () -> Unit,
    negativeButtonLabel: String? = null,
    onNegativeButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    isCancelable: Boolean = true
) {
    JoinAlertDialog(
        title = title,
        message = AnnotatedString(message),
        positiveButtonLabel = positiveButtonLabel,
        onPositiveButtonClick = onPositiveButtonClick,
        onInteractionCompleted = onInteractionCompleted,
        negativeButtonLabel = negativeButtonLabel,
        onNegativeButtonClick = onNegativeButtonClick,
        onDismiss = onDismiss,
        isCancelable = isCancelable
    )
}
