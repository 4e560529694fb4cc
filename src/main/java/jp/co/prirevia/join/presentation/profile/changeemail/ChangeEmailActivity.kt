/*
 * Hosts the change-email flow in a dialog-styled container. It builds the shared
 * ChangeEmailViewModel and opens the flow's screens as fragments by name. It turns status and
 * result reports into discard dialogs, an activity result or a plain back step. Back presses and
 * discard-dialog answers go to the view model first, and onStatus and onResult then decide between
 * a discard dialog and leaving. The confirmation fragment's submit and close callbacks start
 * coroutines on the view model using the pending email, while progress and UI messages arrive
 * through the listener interfaces the activity implements.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.dialog.models.EmailChangeConfirmationFragment
import app.ui.util.showDiscardDialog
import kotlinx.coroutines.launch
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import app.bootstrap.FragmentStackController
import app.changeemail.ChangeEmailViewModelFactory

class ChangeEmailActivity : BaseActivity(),
        ChangeEmailActions.ChangeEmailListener,
        ChatSelectionListener.ConfirmListener,
        SimpleProgressIndicator.LoadingListener,
        EmailChangeConfirmationFragment.Listener {

    /**
     * Assigned in onCreate from an activity-scoped provider. ChangeEmailFragment asks the same
     * activity's provider, so both work on one instance.
     */
    lateinit var viewModel: ChangeEmailViewModel
    @Inject
    lateinit var fragmentManager: FragmentStackController
    @Inject
    lateinit var viewModelFactory: ChangeEmailViewModelFactory

    /**
     * Does not go back directly: the view model is asked first, and the real back step happens in
     * onStatus once no confirmation is needed.
     */
    override fun onBackPressed() {
        viewModel.onBack(disableNavigationOnExit = false)
    }

    override fun onCancel() {
        viewModel.setPasswordVisible(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.setPasswordVisible(false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_fragment_container_dialog)

        viewModel = ViewModelProvider(this, viewModelFactory)[ChangeEmailViewModel::class.java]

        setHomeButtonEnabled(true)

        // These keys must equal the fragment names used in openForm, showConfirmation and
        // showMessage below.
        fragmentManager.setTitleResIds(
                mapOf(
                        "form" to R.string.change_email,
                        "confirmation" to R.string.confirm
                )
        )

        // release runs only after the navigation, UI-event and request observers are attached.
        viewModel.navigationController.bindOwner(this, this)
        viewModel.uiEvents.observe(this, this)
        viewModel.requestRunner.observe(this, this)
        viewModel.release()
    }

    override fun openForm() {
        fragmentManager.navigateTo(
                fragment = ChangeEmailFragment.newInstance(),
                fragmentName = "form"
        )
    }

    override fun showConfirmation(email: String) {
        val fragment: Fragment = EmailChangeConfirmationFragment()
        val arguments = Bundle()
        // The new address reaches the confirmation fragment only through this argument key.
        arguments.putString("ARGUMENT_EMAIL", email)
        fragment.arguments = arguments
        fragmentManager.navigateTo(
                fragment = fragment,
                fragmentName = "confirmation"
        )
        // Tracked when the confirmation screen opens, not when the change completes.
        trackEvent("account_email_changed", null)
    }

    override fun showMessage(message: UiMessage) {
        // For the listed title ids the text goes into the confirmation fragment's status field
        // instead of a general message. If that fragment or its binding is absent, the message is
        // not shown at all.
        when (message.titleResId) {
            // These message types are shown inside the confirmation screen
            1, 2, 3 -> {
                val messageText = getString(message.messageResId)
                (fragmentManager.findFragment("confirmation") as EmailChangeConfirmationFragment?)?.apply {
                    if (binding != null) {
                        emailFields.status.set(messageText)
                    }
                }
            }
            else -> {
                showUiMessage(message)
            }
        }
    }

    override fun onEmailSubmitted(confirmationCode: String) {
        // orEmpty() turns a null pendingEmail into an empty string, so the call always receives a
        // non-null value.
        viewModel.launch { viewModel.submitConfirmationCode(confirmationCode, viewModel.pendingEmail.orEmpty()) }
    }

    override fun onClose() {
        // Closing the confirmation screen starts a resend of the confirmation email for the
        // pending address.
        viewModel.launch { viewModel.resendConfirmationEmail(viewModel.pendingEmail.orEmpty()) }
    }

    override fun onLoadingShown() {
        showProgressDialog()
    }

    override fun onLoadingHidden() {
        dismissProgressDialog()
    }

    override fun onAlertButtonClicked(dialogId: Int, extras: Bundle?) {
        // 1273: discard dialog shown on back, 1314: discard dialog shown on close
        if (dialogId == 1273) {
            // Second onBack call, made after the user answers the discard dialog, passing true
            // where onBackPressed passed false.
            viewModel.onBack(disableNavigationOnExit = true)
        } else if (dialogId == 1314) {
            viewModel.setPasswordVisible(true)
        }
    }

    /**
     * When requiresConfirmation is true, dialog 1314 opens and its button makes the password
     * visible again. Otherwise the new email, when present, is returned as extra_new_email with
     * RESULT_OK. The activity finishes either way, so a null email finishes without setting a
     * result.
     */
    override fun onResult(requiresConfirmation: Boolean, resultText: Any?) {
        val newEmail = resultText as String?
        if (requiresConfirmation) {
            showDiscardDialog(1314)
        } else {
            if (newEmail != null) {
                setResult(RESULT_OK, Intent().putExtra("extra_new_email", newEmail))
            }
            finish()
        }
    }

    /**
     * Example: back pressed leads to onBack(false). If onStatus(true) follows, dialog 1273 opens
     * and its button calls onBack(true). With onStatus(false), the default back handling of the
     * superclass runs.
     */
    override fun onStatus(requiresConfirmation: Boolean) {
        if (requiresConfirmation) {
            showDiscardDialog(1273)
        } else {
            super.onBackPressed()
        }
    }
}
