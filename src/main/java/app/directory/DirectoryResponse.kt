/*
 * A Gson model of a directory entry. Each SerializedName maps a snake_case JSON key to its
 * property, and the var fields can be changed after parsing.
 */
package app.directory

import com.google.gson.annotations.SerializedName

data class DirectoryResponse(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("tenant_id") var tenantId: String,
    @SerializedName("tenant_name") var tenantName: String,
    @SerializedName("listing_enabled") var listingEnabled: Boolean
)
