/*
 * Lists ringing and call states, with speaker variants for calling and ending.
 */
package jp.co.prirevia.join.presentation.call

enum class RingState {
    RING, CALLING, CALLING_SPEAKER, END, END_SPEAKER, NONE;

    companion object
}
