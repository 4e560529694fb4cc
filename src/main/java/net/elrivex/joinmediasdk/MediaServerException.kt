/*
 * Error raised by MediaServerClient, with an optional HTTP status code.
 */
package net.elrivex.joinmediasdk

/**
 * errorCode is -1 unless an HTTP code is given.
 */
class MediaServerException(message: String?, var errorCode: Int? = -1, cause: Throwable? = null
) : Exception(message, cause)
