/*
 * Local call lifecycle states; weight ranks each one's stage, from 1 while ringing to 5 for
 * STOP_NOW.
 */
package jp.co.prirevia.join.domain.model.call

enum class JoinCallStatus(val weight: Int) {
    CALLING(1),

    INCOMING(1),
    CONNECTING(2),

    IN_CALL(3),
    CANCELED(4),
    ALREADY_IN_CALL(4),
    USER_BUSY(4),
    NO_ANSWER(4),
    MISSED(4),
    REJECTED(4),
    ENDED(4),

    STOP_NOW(5);

    /**
     * MISSED has weight 4 but returns false here and is tested by isMissed instead; STOP_NOW also
     * returns false.
     */
    fun isEnded(): Boolean = (
        this == ENDED ||
            this == CANCELED ||
            this == ALREADY_IN_CALL ||
            this == USER_BUSY ||
            this == NO_ANSWER ||
            this == REJECTED
        )

    fun isCalling() = this == CALLING

    fun isIncomingCall() = this == INCOMING

    fun isOngoingCall() = this == IN_CALL || this == CONNECTING

    fun isMissed() = this == MISSED
}
