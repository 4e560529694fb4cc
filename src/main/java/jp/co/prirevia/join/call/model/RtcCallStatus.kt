/*
 * Call states ranked by weight, which SetCallStatusTask compares before replacing a status.
 */
package jp.co.prirevia.join.call.model

enum class RtcCallStatus(val weight: Int) {
    CALLING(1),
    INCOMING(1),
    CONNECTING(2),
    IN_CALL(3),
    /**
     * All final outcomes share weight 4, so once one is set, no other outcome can replace it.
     */
    CANCELED(4),
    ALREADY_IN_CALL(4),
    USER_BUSY(4),
    NO_ANSWER(4),
    MISSED(4),
    REJECTED(4),
    ENDED(4),
    /**
     * STOP_NOW has the highest weight, so no non-null status replaces it.
     */
    STOP_NOW(5)
}
