package app.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

/**
 * Sets Markdown-formatted text to this TextView using the provided renderer
 *
 * @param markdownRenderer The initialized Markdown renderer
 * @param text The markdown text to render
 */
fun TextView.setMarkdownText(markdownRenderer: MarkdownRenderer, text: String) {
    // Get the renderer from the MarkdownRenderer
    val renderer =
        markdownRenderer.renderer ?: throw InstantiationException("MarkdownRenderer is not initialized")

    // Render the markdown text
    var spanned : Spanned = renderer.render(renderer.parse(text))
    // If rendering yields nothing, the raw text is shown instead (Markwon's default), unless it
    // is empty too.
    if (TextUtils.isEmpty(spanned)) {
        if (!TextUtils.isEmpty(text)) spanned = SpannableStringBuilder(text)
    }
    // Each plugin gets beforeSetText before setText and afterSetText after it.
    renderer.plugins.forEach { it.beforeSetText(this, spanned) }
    setText(spanned, TextView.BufferType.SPANNABLE)
    renderer.plugins.forEach { it.afterSetText(this) }
}
