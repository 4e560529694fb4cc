/*
 * Gson model for a stream; streamUrl reads "stream_url" and may be null, while id and description
 * cannot.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

data class StreamResponse(
    @com.google.gson.annotations.SerializedName("id")
    var id: String,
    @com.google.gson.annotations.SerializedName("description")
    var description: String,
    @com.google.gson.annotations.SerializedName("stream_url")
    var streamUrl: String?
)
