/*
 * Names the three passcode inputs: current, new, and the new one repeated.
 */
package jp.co.prirevia.join.presentation.profile.changepasscode;

public enum PasscodeField {
    CURRENT_PASSCODE,
    NEW_PASSCODE,
    NEW_PASSCODE_CONFIRMATION;
}
