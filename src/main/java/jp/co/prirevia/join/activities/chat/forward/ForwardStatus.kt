/*
 * Per-chat send states; taps send only from DEFAULT, RETRY or no state.
 */
package jp.co.prirevia.join.activities.chat.forward

enum class ForwardStatus {
    DEFAULT, SENDING, SENT, RETRY, DISABLED
}
