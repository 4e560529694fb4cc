/*
 * Runs the email-login setup flow in one activity that swaps between a setup form fragment and a
 * confirmation-code fragment, tagged "form" and "confirmation". Back, close, toolbar home and code
 * submission are all forwarded to EmailLoginSetupViewModel. The view model answers through
 * dispatcher callbacks such as showSetupForm, onBackPressResult and onCloseResult. When leaving
 * needs confirmation, a leave dialog is shown, and its positive click repeats the request with
 * true. All observers are attached in onCreate before viewModel.initialize() is called.
 */
package jp.co.prirevia.join.presentation.profile.emailloginsetup

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import javax.inject.Inject

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage

import app.client.android.shared.ui.common.AlertDialogFragment
import app.client.android.shared.ui.common.DialogResult
import app.client.android.shared.ui.common.UiEvents
import app.client.android.shared.ui.emaillogin.confirmation.ConfirmationCodeFragment
import app.client.android.shared.ui.emaillogin.setup.EmailLoginFormFragment
import app.client.android.shared.ui.emaillogin.setup.EmailLoginSetupDispatcher
import app.client.android.shared.ui.emaillogin.setup.EmailLoginSetupViewModelFactory
import app.client.android.shared.ui.navigation.FragmentNavigator

import common.android.util.ext.isTablet

class EmailLoginSetupActivity : BaseActivity(), EmailLoginSetupDispatcher.Listener,
    DialogResult.Listener, UiEvents.Listener,
    ConfirmationCodeFragment.EventListener {

    @Inject
    lateinit var fragmentManager: FragmentNavigator
    @Inject
    lateinit var viewModelFactory: EmailLoginSetupViewModelFactory

    internal lateinit var viewModel: EmailLoginSetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_fragment_container_dialog)

        // The view model is scoped to this activity through ViewModelProvider, so it survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EmailLoginSetupViewModel::class.java)
        keepScreenOn(true)

        // These keys must match the tags passed to showFragment in showSetupForm and
        // showConfirmationForm.
        val labelMap = mapOf(
            "form" to R.string.email_login_setup,
            "confirmation" to R.string.confirm_email_address
        )
        fragmentManager.setActionBarTitleLabel(labelMap)

        viewModel.navigationController.observeProgressDialog(this, this)
        viewModel.uiMessages.observe(this, this)
        viewModel.dispatcher.observeWithResult(this, this)
        viewModel.initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isTablet(this)) setCloseButton(R.drawable.ic_close_white_24dp)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.requestClose(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The system back action is not performed here. super.onBackPressed runs only from
     * onBackPressResult, once the view model reports that no confirmation fragment exists.
     */
    override fun onBackPressed() {
        viewModel.requestBack(false)
    }

    /**
     * The request code tells the two leave dialogs apart. The confirmed action repeats the
     * original request with true instead of the false passed for direct user actions.
     */
    override fun onDialogPositiveClick(requestCode: Int, extras: Bundle?) {
        when (requestCode) {
            REQ_BACK_PRESS -> viewModel.requestBack(true)
            REQ_CLOSE_PRESS -> viewModel.requestClose(true)
        }
    }

    override fun onCloseClicked() = viewModel.requestClose(false)

    override fun onHideProgress() = hideProgressDialog()

    override fun showSetupForm() = fragmentManager.showFragment(EmailLoginFormFragment(), "form")

    override fun showConfirmationForm() {
        fragmentManager.showFragment(ConfirmationCodeFragment(), "confirmation")

        logAnalyticsEvent("email_login_set_up", null)
    }

    override fun onShowProgress() = showProgressDialog()

    override fun onConfirmationCodeSubmitted(confirmationCode: String) {
        // If either the email or the password is null, the code is dropped without submitting.
        viewModel.submitConfirmationCode(viewModel.email ?: return, viewModel.password ?: return, confirmationCode)
    }

    override fun onBackPressResult(confirmationCodeFragmentExisting: Boolean) {
        if (confirmationCodeFragmentExisting) {
            showLeaveDialog(REQ_BACK_PRESS)
        } else {
            super.onBackPressed()
        }
    }

    override fun onUiMessage(message: UiMessage) {
        // Codes 1, 2 and 3 go to the confirmation fragment's error field. If that fragment is not
        // found or its binding is null, the message is dropped. Every other code is shown as a
        // global error.
        when (message.code) {
            1, 2, 3 -> {
                // These messages are shown inline on the confirmation form
                val stringMessage = getString(message.messageBodyResId)
                val fragment = fragmentManager.manager.findFragmentByTag("confirmation") as ConfirmationCodeFragment?
                if (fragment != null && fragment.binding != null) {
                    fragment.viewModel.errorMessage.set(stringMessage)
                }
            }
            else -> {
                showGlobalMessageError(message, true)
            }
        }
    }

    /**
     * With cancelled set, the user is asked first. Otherwise RESULT_OK is set only when success is
     * true, so a null or false success finishes with the default result.
     */
    override fun onCloseResult(cancelled: Boolean, success: Any?) {
        val result = success as Boolean?
        if (cancelled) {
            showLeaveDialog(REQ_CLOSE_PRESS)
        } else {
            if (result == true) setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Because the dialog cannot be cancelled, the user must choose a button. A positive choice
     * comes back through onDialogPositiveClick with this requestCode.
     */
    fun showLeaveDialog(requestCode: Int) {
        val builder = AlertDialogFragment.Builder(requestCode, R.string.leave_without_setting_up_email_login)
            .setPositiveButton(R.string.leave)
            .setNegativeButton(R.string.cancel)
            .setIsCancellable(false)
        showDialog(builder.build(), true)
    }

    companion object {
        private const val REQ_BACK_PRESS = 1273
        private const val REQ_CLOSE_PRESS = 1314
    }
}
