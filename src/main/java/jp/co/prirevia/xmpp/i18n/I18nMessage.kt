/*
 * Base for notification payloads; its companion adds require to string maps, turning an absent key
 * into InvalidDataException naming that key.
 */
package jp.co.prirevia.xmpp.i18n

abstract class I18nMessage {
    internal companion object ExtrasReader {
        fun Map<String, String>.require(arg: String): String {
            return this[arg] ?: throw InvalidDataException("Notification is missing the $arg argument")
        }
    }

    class InvalidDataException(message: String) : Exception(message)
}
