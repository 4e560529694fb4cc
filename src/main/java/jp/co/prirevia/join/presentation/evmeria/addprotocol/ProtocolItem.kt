/*
 * Identifies a protocol by id and display name; as a data class, equality compares both fields.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

data class ProtocolItem(
    val id: String,
    val name: String
)
