package jp.co.prirevia.join.infrastructure.service.api.model

import tg.b_2

data class StreamListItemResponse(
    @b_2("id")
    var id: String,
    @b_2("description")
    var description: String,
    @b_2("thumbnail_url")
    var thumbnailUrl: String,
)
