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
    var spanned : Spanned = renderer.b(renderer.a(text))
    // If rendering yields nothing and renderer.e is set, the raw text is shown instead, unless it
    // is empty too.
    if (TextUtils.isEmpty(spanned) && renderer.e) {
        if (!TextUtils.isEmpty(text)) spanned = SpannableStringBuilder(text)
    }
    // Each renderer.d entry gets k before setText and j after it.
    renderer.d.forEach { it.k(this, spanned) }
    setText(spanned, renderer.a)
    renderer.d.forEach { it.j(this) }
}
