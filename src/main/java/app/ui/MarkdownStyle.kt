package app.ui

import android.graphics.Color
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Custom markdown plugin to style markdown text
 */
class MarkdownStyle : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.bulletListItemStrokeWidth(0)
        builder.linkColor(Color.BLUE)
        builder.bulletWidth(3)
        builder.blockQuoteColor(Color.RED)
    }

    // Turns every newline into a markdown hard line break
    override fun processMarkdown(markdown: String): String {
        // For example "a\nb" becomes "a  \nb", so it renders on two lines.
        return markdown.replace("\n", "  \n")
    }
}
