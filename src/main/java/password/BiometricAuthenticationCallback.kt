package password

import androidx.biometric.BiometricPrompt
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity

/**
 * A recognised fingerprint unlocks the app as the right passcode does.
 */
class BiometricAuthenticationCallback(private val activity: PasscodeConfirmationActivity) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.mPasscodeConfirmationEnforcer.onPasscodeDismissed()
        activity.finish()
    }
}
