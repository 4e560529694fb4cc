package app.data.api

/**
 * removeToken takes the token string itself, not a case or user id.
 */
interface SessionCleaner {
    suspend fun removeToken(token: String)
}
