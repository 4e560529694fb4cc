/*
 * Maps a user from JSON via Gson, including contact and support flags and an unread message count
 * from the unread key.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class User(
    @field:SerializedName("id")
    val identifier: String,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("avatar_url")
    val avatarUrl: String,
    @field:SerializedName("is_contact")
    val isContact: Boolean,
    @field:SerializedName("is_support")
    val isSupport: Boolean,
    @field:SerializedName("unread")
    val unreadMessageCount: Long,
    @field:SerializedName("title")
    val title: String? = null
) {
    /**
     * Defaults give empty strings, false flags, zero unread and a null title.
     */
    @Suppress("unused")
    constructor() : this("", name = "", "", false, false, 0)
}
