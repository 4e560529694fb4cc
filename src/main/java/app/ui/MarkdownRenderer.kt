package app.ui

import android.content.Context
import android.text.method.LinkMovementMethod

/**
 * renderer stays null until built through FACTORY; setMarkdownText throws while it is null.
 */
class MarkdownRenderer {
    var renderer : li.h_2? = null

    companion object {
        val FACTORY = MarkdownRendererFactory()
    }

    class MarkdownRendererFactory {
        fun create(context: Context): MarkdownRenderer
        {
            val markdownRenderer = MarkdownRenderer()
            val builder = li.f_2(context)

            builder.b(mi.o_2())
            builder.b(MarkdownStyle())
            builder.b(ri.a_2())
            // Links need a movement method to be clickable
            val movementMethod = LinkMovementMethod.getInstance()
            builder.b(si.a_2(movementMethod))

            // The cast throws ClassCastException if builder.a() yields anything other than an
            // li.h_2.
            markdownRenderer.renderer = builder.a() as li.h_2

            return markdownRenderer
        }
    }

}
