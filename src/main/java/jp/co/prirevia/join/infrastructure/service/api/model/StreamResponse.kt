package jp.co.prirevia.join.infrastructure.service.api.model

/**
 * streamUrl is nullable, so a stream may have no URL.
 */
data class StreamResponse(
    @tg.b_2("id")
    var id: String,
    @tg.b_2("description")
    var description: String,
    @tg.b_2("stream_url")
    var streamUrl: String?
)
