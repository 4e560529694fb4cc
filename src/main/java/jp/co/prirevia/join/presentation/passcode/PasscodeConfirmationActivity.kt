/*
 * Hosts the passcode entry screen. It builds the view model through the injected factory, binds it
 * to the layout, registers an event observer and a logout observer, and then calls start(). When
 * the device supports weak biometrics, it prepares a biometric prompt with the passcode as the
 * negative button. The prompt is shown on every resume and cancelled on destroy. Alert result code
 * 100 starts logout through the view model, and back presses are ignored.
 */
package jp.co.prirevia.join.presentation.passcode

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.PasscodeBinding2
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.PasscodeLockMonitor
import jp.co.prirevia.join.extensions.underline
import jp.co.prirevia.join.presentation.BaseActivity
import javax.inject.Inject
import password.BiometricAuthenticationCallback
import password.ForgetPasscodeClickListener
import password.PasscodeEventObserver
import password.ViewModelFactory

class PasscodeConfirmationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var mPasscodeConfirmationEnforcer: PasscodeLockMonitor

    lateinit var viewModel: PasscodeConfirmationViewModel
    lateinit var binding: PasscodeBinding2
    /**
     * Loaded from resources on first access and reused afterwards.
     */
    val wrongPasscodeAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.shake) }

    // Appends an authentication dialog to the fragment.
    private lateinit var biometricPrompt: BiometricPrompt

    // Specifies the prompt info configuration.
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    // Boolean that indicates if the BiometricPrompt is available for authentication.
    private var biometricAvailable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_passcode_confirmation)

        // The provider is scoped to this activity, so the same view model instance is returned
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PasscodeConfirmationViewModel::class.java)
        binding.setViewModel(viewModel)

        viewModel.events.observe(this, PasscodeEventObserver(this))
        // Logout data is posted by viewModel.logout(), which onAlertButtonClicked calls for result
        // code 100.
        viewModel.logoutData.observe(this, LogoutObserver(this))
        viewModel.start()

        binding.forgetPasscode.underline()
        binding.forgetPasscode.setOnClickListener(ForgetPasscodeClickListener(this))

        // Does device have support for BioMetric ?
        val canAuthenticate = BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        // Only BIOMETRIC_SUCCESS sets the flag. Any other status leaves biometricAvailable false,
        // so onResume and onDestroy never touch the uninitialized lateinit prompt fields.
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricAvailable = true
            biometricPrompt = BiometricPrompt(this, BiometricAuthenticationCallback(this))
            // Initializes the prompt infos
            val title = getString(R.string.join_biometric_title)
            val negativeButton = getString(R.string.passcode)

            val builder = BiometricPrompt.PromptInfo.Builder()
            builder.setTitle(title)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .setNegativeButtonText(negativeButton)
            promptInfo = builder.build()
        }
    }

    override fun onDestroy() {
        if (biometricAvailable) {
            // Cancels any pending prompt so it does not outlive the activity.
            biometricPrompt.cancelAuthentication()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (biometricAvailable) {
            // Runs on every resume, so the prompt reappears each time the screen returns to the
            // foreground.
            biometricPrompt.authenticate(promptInfo)
        }
    }

    override fun onAlertButtonClicked(resultCode: Int, data: Bundle?) {
        // Result code 100 starts logout, and every other code goes to the base handling.
        if (resultCode == 100) {
            viewModel.logout()
        } else {
            super.onAlertButtonClicked(resultCode, data)
        }
    }

    override fun isAuthenticationActivity(): Boolean {
        return true
    }

    /**
     * super is not called, so the default back handling never runs.
     */
    override fun onBackPressed() {
        // Do not go back
    }

    companion object {}
}
