/*
 * Maps a session from JSON via Gson, taking the user identifier from the jid_node key.
 */
package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Session(
    @field:SerializedName("id")
    val identifier: String,
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("jid_node")
    val userIdentifier: String,
    @field:SerializedName("name")
    val displayName: String? = null,
    @field:SerializedName("avatar_url")
    val avatarUrl: String? = null
) {
    /**
     * Required fields become empty strings; name and avatar stay null.
     */
    @Suppress("unused")
    constructor() : this("", "", "")
}
