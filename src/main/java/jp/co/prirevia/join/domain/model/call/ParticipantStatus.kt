/*
 * Three participant connection states; the empty companion object can host extension functions.
 */
package jp.co.prirevia.join.domain.model.call

enum class ParticipantStatus {
    CONNECTED,
    CALLING,
    DISCONNECTED;

    companion object
}
