package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer of GET v5/auth/{auth_code}: the identity provider of the organization with that code
 * (its OAuth2 endpoints and the app's client id there) and the region the organization's users
 * belong to.
 */
@Keep
class AuthorizationResponse(
    @SerializedName("authorize_endpoint") val authorizeEndpoint: String = "",
    @SerializedName("token_endpoint") val tokenEndpoint: String = "",
    @SerializedName("logout_endpoint") val logoutEndpoint: String = "",
    @SerializedName("client_id") val clientId: String = "",
    @SerializedName("region_info") val regionInfo: RegionInfo = RegionInfo(),
) {
    @Keep
    class RegionInfo(
        @SerializedName("region_code") val regionCode: Int = 0,
        @SerializedName("region_name") val regionName: String = "",
        @SerializedName("rest_api_host_name") val restApiHostName: String = "",
        @SerializedName("server_domain") val serverDomain: String = "",
        @SerializedName("server_host") val serverHost: String = "",
        @SerializedName("server_port") val serverPort: Int = 0,
        @SerializedName("ssl") val ssl: Boolean = false,
        @SerializedName("fcm") val fcm: String = "",
    )
}
