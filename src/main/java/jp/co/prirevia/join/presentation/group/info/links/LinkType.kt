/*
 * Tells the two kinds of group link apart: sites and streams.
 */
package jp.co.prirevia.join.presentation.group.info.links

enum class LinkType {
    SITE, STREAM,
}
