package app.ui

import android.graphics.Color
import mi.p_2

/**
 * Custom markdown plugin to style markdown text
 */
class MarkdownStyle : li.a_2() {
    override fun g(builder: p_2.a_2) {
        builder.g = 0
        builder.a = Color.BLUE
        builder.h = 3
        builder.d = Color.RED
    }

    // Turns every newline into a markdown hard line break
    override fun b(markdown: String): String {
        // For example "a\nb" becomes "a  \nb", so it renders on two lines.
        return markdown.replace("\n", "  \n")
    }
}
