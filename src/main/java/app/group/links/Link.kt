/*
 * One row in the group links list; only id and type are required.
 */
package app.group.links

import jp.co.prirevia.join.presentation.group.info.links.LinkType

data class Link(

    val id: String,

    val type: LinkType,

    val text: String? = null,

    val thumbnailUrl: String? = null,

    val contentUrl: String? = null)
