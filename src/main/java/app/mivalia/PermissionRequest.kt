/*
 * Pairs a request code with the permissions asked for under it.
 */
package app.mivalia

data class PermissionRequest(
    val requestCode: Int,
    val permissions: List<String>
)
