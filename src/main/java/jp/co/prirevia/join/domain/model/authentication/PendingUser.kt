/*
 * Maps a user record with id, name, email and tenant code from JSON through Gson, matching the
 * annotated key names.
 */
package jp.co.prirevia.join.domain.model.authentication

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PendingUser(
    @field:SerializedName("id")
    val identifier: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("email")
    val email: String,
    @field:SerializedName("tenant_code")
    val tenantCode: String
) {
    @Suppress("unused")
    constructor() : this("", "", "", "")
}
