/*
 * Six ring states: speaker variants of CALLING and END, plus RING and NONE.
 */
package jp.co.prirevia.join.domain.model.call

enum class RingState {
    RING,
    CALLING,
    CALLING_SPEAKER,
    END,
    END_SPEAKER,
    NONE;

    companion object
}
