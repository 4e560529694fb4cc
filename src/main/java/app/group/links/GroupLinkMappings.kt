package app.group.links

import app.group.Stream
import jp.co.prirevia.join.presentation.group.info.links.LinkType

/**
 * Maps a Stream to a STREAM Link, leaving contentUrl null.
 */
fun Stream.toGroupLink() = Link(
        id,
        LinkType.STREAM,
        description,
        thumbnailUrl)
