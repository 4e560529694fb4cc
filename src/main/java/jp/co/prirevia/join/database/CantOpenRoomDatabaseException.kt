/*
 * Unchecked exception for a database that fails to open, with a default message and an optional
 * cause.
 */
package jp.co.prirevia.join.database

class CantOpenRoomDatabaseException(message: String = "Cannot open database.", cause : Throwable? = null) :
    RuntimeException(message, cause)
