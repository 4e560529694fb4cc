/*
 * Builds an AnnotatedString from the receiver, making each given substring bold and leaving the
 * rest of the text unstyled.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

fun String.highlightTexts(vararg textsToBold: String): AnnotatedString {
    val annotatedString = this
    val boldSpans = mutableListOf<AnnotatedString.Range<SpanStyle>>()

    textsToBold.forEach { text ->
        val index = annotatedString.indexOf(text)
        if (index != -1) {
            boldSpans.add(
                AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    index,
                    index + text.length
                )
            )
        }
    }

    return AnnotatedString(annotatedString, boldSpans)

}
