/*
 * Builds Markwon renderers through the shared FACTORY. create registers, in this order, core
 * parsing, MarkdownStyle theming with hard line breaks, autolinking and a link movement method,
 * then stores the built Markwon in a new MarkdownRenderer.
 */
package app.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin

class MarkdownRenderer {
    /**
     * Stays null unless assigned, as create does; setMarkdownText throws InstantiationException on
     * a null renderer.
     */
    var renderer : Markwon? = null

    companion object {
        val FACTORY = MarkdownRendererFactory()
    }

    class MarkdownRendererFactory {
        fun create(context: Context): MarkdownRenderer
        {
            val markdownRenderer = MarkdownRenderer()
            val builder = Markwon.builder(context)

            builder.usePlugin(CorePlugin.create())
            builder.usePlugin(MarkdownStyle())
            builder.usePlugin(LinkifyPlugin.create())
            // Links need a movement method to be clickable
            val movementMethod = LinkMovementMethod.getInstance()
            builder.usePlugin(MovementMethodPlugin.create(movementMethod))

            markdownRenderer.renderer = builder.build() as Markwon

            return markdownRenderer
        }
    }

}
