/*
 * Copies a list item's id, description and thumbnailUrl into a Stream.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import app.group.Stream

fun StreamListItemResponse.toSummary(): Stream = Stream(
    id = id,
    description = description,
    thumbnailUrl = thumbnailUrl
)
