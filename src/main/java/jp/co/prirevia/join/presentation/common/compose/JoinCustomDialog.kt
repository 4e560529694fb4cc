/*
 * Provides Compose dialogs for the app. JoinCustomDialog puts a platform Dialog around
 * JoinDialogContent, which draws a title, a content slot and a right-aligned button row on a
 * Surface. JoinEditDialog builds on JoinCustomDialog to edit one line of text. The caller owns
 * that text: the field shows `text` and sends every accepted edit back through onTextChanged. The
 * edit dialog cannot be cancelled from outside, so it closes only through its own buttons, which
 * call onDismissDialog.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppColors
import java.util.Locale

/**
 * A back press or outside tap reaches onDismissRequest. When isCancelable is false, that request
 * is ignored, and the caller must close the dialog some other way, such as from its buttons.
 */
@Composable
fun JoinCustomDialog(
    title: String,
    modifier: Modifier = Modifier,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
    properties: DialogProperties = DialogProperties(),
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit = { },
) = Dialog(
    onDismissRequest = {
        if (isCancelable) {
            // onCancel runs first, then onDismiss, and only on a cancelable dismiss request.
            // Neither is called when a button closes the dialog.
            onCancel()
            onDismiss()
        }
    },
    properties = properties,
) {
    // A null dismissButton is wrapped in a lambda that draws nothing, so JoinDialogContent always
    // gets a non-null slot here.
    JoinDialogContent(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Bold
            )
        },
        content = content,
        dismissButton = { dismissButton?.invoke() },
        confirmButton = { confirmButton() },
    )
}

/**
 * maxChar left at Int.MAX_VALUE means there is no length limit and no counter is shown. error is a
 * string resource id chosen by the caller, and any non-null value blocks confirmation.
 */
@Composable
fun JoinEditDialog(
    title: String,
    text: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onTextChanged: (String) -> Unit,
    onValidated: () -> Unit,
    onDismissDialog: () -> Unit,
    @StringRes error: Int? = null,
    maxChar: Int = Int.MAX_VALUE,
    allowEmptyText: Boolean = false,
    textFieldColor: Color = if (MaterialTheme.colors.isLight) MaterialTheme.colors.onSurface else MaterialTheme.colors.onBackground,
) {
    // For example, with text "  " and allowEmptyText false, isNotBlank is false, so isValid is
    // false. Any non-null error also makes it false, whatever the text.
    val isValid = (allowEmptyText || text.isNotBlank()) && error == null

    // isCancelable is false, so onDismiss is never reached through onDismissRequest. The dialog
    // closes only when a button calls onDismissDialog.
    JoinCustomDialog(
        title = title,
        isCancelable = false,
        onDismiss = onDismissDialog,
        confirmButton = {
            Button(
                onClick = {
                    onValidated()
                    onDismissDialog()
                },
                enabled = isValid
            ) {
                // When clicked, this button runs onValidated before onDismissDialog, so validation
                // handling happens before the close request.
                Text("OK")
            }
        },
        dismissButton = {
            Button(
                onClick = onDismissDialog,
            ) {
                // Cancel only calls onDismissDialog. Edits already sent through onTextChanged are
                // not rolled back here.
                Text("CANCEL")
            }
        },
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An edit that leaves the text unchanged is not forwarded. An edit longer than
                    // maxChar is dropped, so the field keeps showing the caller's text. For
                    // example, with maxChar 5 and text "abcde", pasting to get "abcdef" (length 6)
                    // changes nothing.
                    BasicTextField(
                        value = text,
                        // Input longer than maxChar is ignored
                        onValueChange = {
                            if (text != it && it.length <= maxChar) onTextChanged(it)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 20.dp),
                        textStyle = TextStyle(color = textFieldColor),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        maxLines = 1,
                    )
                    // The clear icon fades in only while the text is non-empty.
                    AnimatedVisibility(
                        visible = text.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = "",
                            modifier = Modifier
                                .clickable {
                                    // Clearing sends "" straight to onTextChanged, whatever
                                    // allowEmptyText says. With allowEmptyText false, the OK
                                    // button is then disabled.
                                    onTextChanged("")
                                }
                                .size(20.dp),
                            tint = AppColors.secondaryGray
                        )
                    }
                }

                // The spacer and the divider draw a thin underline below the input row.
                Spacer(modifier = Modifier.height(4.dp))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppColors.primaryBlue,
                    thickness = 1.dp
                )

                Row (
                    modifier = Modifier
                        .padding(top = 2.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The first character of the message is title-cased using the default locale,
                    // so "too long" becomes "Too long". weight(1f) lets the message fill the free
                    // width, which pushes the counter to the right edge.
                    error?.let {
                        val errorMessage = stringResource(error)
                        Text(
                            text = errorMessage.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            },
                            modifier = Modifier.weight(1f),
                            color = AppColors.primaryBlue,
                            fontSize = 10.sp
                        )
                    }

                    // The counter appears only when a limit is set. For example, text "abc" with
                    // maxChar 10 shows "3/10". The length is counted in UTF-16 chars.
                    if (maxChar != Int.MAX_VALUE) {
                        Text(
                            text = "${text.length}/$maxChar",
                            modifier = Modifier,
                            color = Color.Gray,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    )
}

/**
 * Lays out a dialog body without creating a window. JoinCustomDialog places it inside a Dialog.
 */
@Composable
fun JoinDialogContent(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = if (MaterialTheme.colors.isLight) MaterialTheme.colors.surface else MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor)
) {
    // By default, contentColor is derived from backgroundColor, so text inside picks a color that
    // contrasts with the surface.
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and content share 24dp padding, with a 24dp gap between them. The button
            // row sits outside this padded column and uses its own 8dp horizontal padding.
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                title()
                Spacer(modifier = Modifier.height(24.dp))
                content()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The dismiss button is drawn to the left of the confirm button, and both are
                // packed against the end of the row.
                dismissButton?.invoke()
                confirmButton()
            }
        }
    }
}
