/*
 * Renders a labelled outlined text field with a row beneath it for an optional error message and
 * an optional character counter. Each edit passes through a length filter before reaching the
 * caller's onValueChange, so the field shows new text only once the caller passes it back as
 * value. While an error message is present, the counter uses the error colour.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import java.util.Locale

@Composable
fun OutlinedTextFiledWithError(
    label: String,
    value: String,
    errorMessage: String?,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    showTextCounter: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    allowTypingMoreThanMaxLength: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = { newValue ->
                val processedValue = if (allowTypingMoreThanMaxLength){
                    // Overlong text passes through unchanged here, so the counter can read "7/5".
                    newValue
                } else {
                    // take keeps the first maxLength characters, so with maxLength 5, pasting
                    // "abcdefg" yields "abcde".
                    newValue.take(maxLength)
                }
                onValueChange(processedValue)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            singleLine = singleLine,
            minLines = minLines,
            maxLines = maxLines,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )

        // Arrangement.End keeps the counter at the right edge even when no error message is shown.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            if (errorMessage != null) {
                // weight(1f) lets the message fill the remaining width, which pushes the counter
                // to the end.
                Text(
                    text = errorMessage.replaceFirstChar {
                        // Only a lowercase first character is title-cased, using the default
                        // locale, so "required" becomes "Required".
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    },
                    fontSize = 10.sp,
                    color = AppColors.primaryBlue,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp, end = 4.dp, top = 4.dp)
                )
            }

            if (showTextCounter) {
                // value.length counts UTF-16 chars, the same unit take trims by.
                Text(
                    text = "${value.length}/$maxLength",
                    fontSize = 10.sp,
                    color = if (errorMessage == null) AppColors.secondaryGray else AppColors.primaryBlue,
                    modifier = Modifier
                        .padding(end = 4.dp, top = 4.dp)
                )
            }
        }
    }
}
