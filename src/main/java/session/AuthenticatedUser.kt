/*
 * Holds the identifiers and token describing one signed-in user session.
 */
package session

data class AuthenticatedUser(
    val userIdentifier: String,
    val sessionIdentifier: String,
    val sessionToken: String,
    val joinRestApiUserId: String
)
