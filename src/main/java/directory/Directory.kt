/*
 * Value type for one directory, with its owning tenant and whether listing is enabled.
 */
package directory

data class Directory(val id: String, val name: String, val tenantId: String, val tenantName: String, val listingEnabled: Boolean)
