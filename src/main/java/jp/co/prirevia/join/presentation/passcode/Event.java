/*
 * Outcomes reported for a passcode entry: incorrect, or verified.
 */
package jp.co.prirevia.join.presentation.passcode;

public enum Event {
    PASSCODE_INCORRECT,
    PASSCODE_VERIFIED;
}
