/*
 * Maps the stored strings "direct" and "group" to enum constants, and fromValue returns null for
 * any other string.
 */
package jp.co.prirevia.join.domain.model.chat

enum class ChatType(val value: String) {
    DIRECT("direct"),
    GROUP("group");

    companion object {
        private val map = values().associateBy(ChatType::value)

        fun fromValue(value: String) = map[value]
    }
}
