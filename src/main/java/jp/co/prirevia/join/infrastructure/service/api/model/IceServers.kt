/*
 * Gson fills the private list from the iceservers key, and servers exposes it, giving an empty
 * list when that key was absent or null. Each entry's fields may be null.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * List of ICE servers.
 */
@Keep
class IceServers {
    @SerializedName("iceservers")
    private var _servers: List<IceServer>? = null
    val servers: List<IceServer>
        get() = _servers ?: emptyList()

    @Keep
    class IceServer {
        @SerializedName("password")
        var password: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("username")
        var username: String? = null
    }
}
