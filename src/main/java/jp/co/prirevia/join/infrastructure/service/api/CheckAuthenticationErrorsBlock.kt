package jp.co.prirevia.join.infrastructure.service.api

import kotlinx.coroutines.CoroutineScope

/**
 * Logs that the back end invalidated the session and passes the session identifier
 * and error on to the listener, if one is set.
 */
internal fun JoinRestPrivateApiClient.checkAuthenticationErrorsBlock(
    sessionIdentifier: String,
    error: String
): suspend CoroutineScope.() -> Unit = {
    logger.e("join_rest_api", "Back end reports that session has been invalidated.")
    listener?.onCredentialsChanged(sessionIdentifier, error)
}
