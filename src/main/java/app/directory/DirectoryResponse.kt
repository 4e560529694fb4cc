package app.directory

import tg.b_2

/**
 * All properties are var, so instances can change after creation.
 */
data class DirectoryResponse(
    @b_2("id") var id: String,
    @b_2("name") var name: String,
    @b_2("tenant_id") var tenantId: String,
    @b_2("tenant_name") var tenantName: String,
    @b_2("listing_enabled") var listingEnabled: Boolean
)
