/*
 * Outcomes of a passcode check that the view model posts to the screen.
 */
package jp.co.prirevia.join.presentation.passcode

enum class PasscodeEvent {
    PASSCODE_INCORRECT, PASSCODE_VERIFIED
}
