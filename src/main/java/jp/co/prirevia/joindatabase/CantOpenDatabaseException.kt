package jp.co.prirevia.joindatabase

/**
 * An exception that is thrown if cannot open the database.
 */
class CantOpenDatabaseException(message: String = "Cannot open database.", cause: Throwable? = null) : RuntimeException(message, cause)
