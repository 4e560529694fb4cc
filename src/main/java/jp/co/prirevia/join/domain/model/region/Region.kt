package jp.co.prirevia.join.domain.model.region

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Represents region of the user (= part of the world where the user is located (Europe, Asia etc))
 * and information about the server on that region. Since each region has it's dedicated XMPP and
 * back-end servers, each user is assigned to one of the regions. There are as many different
 * (XMPP and REST) servers as there are regions.
 */
@Keep
data class Region(
    @SerializedName("region_code")
    val regionCode: Int = 0,
    @SerializedName("region_name")
    val regionName: String = "",
    @SerializedName("rest_api_host_name")
    val joinRestApiBaseUrl: String = "",
    @SerializedName("server_domain")
    val xmppServerDomain: String = "",
    @SerializedName("server_host")
    val xmppServerHost: String = "",
    @SerializedName("server_port")
    val xmppServerPort: Int = 0,
    @SerializedName("ssl")
    val xmppServerIsSslEnabled: Boolean = false,
    @SerializedName("fcm")
    val pushNotificationsPlatform: String = ""
) : Serializable {

    /**
     * Only regionCode decides equality, so two regions with the same code but different servers
     * are equal.
     */
    override fun equals(other: Any?) =
        (other as? Region)?.let { it.regionCode == regionCode } ?: false

    /**
     * Matches equals by hashing only regionCode; code 2 gives 17 * 31 + 2 = 529.
     */
    override fun hashCode() = 17 * 31 + regionCode
}
