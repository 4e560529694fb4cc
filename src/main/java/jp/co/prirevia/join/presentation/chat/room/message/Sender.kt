/*
 * Three possible senders that a message can be attributed to.
 */
package jp.co.prirevia.join.presentation.chat.room.message

enum class Sender {
    USER,
    INTERLOCUTOR,
    SERVER
}
