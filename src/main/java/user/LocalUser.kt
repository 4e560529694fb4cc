/*
 * Holds a user's own profile fields; nullable ones may be absent.
 */
package user

data class LocalUser(
    val avatarUrl: String?,
    val email: String,
    val name: String,
    val phoneNumber: String?,
    val enterpriseLogin: Boolean,
    val position: String?,
    val department: String?,
    val regionCode: Int?
)
