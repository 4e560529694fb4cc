package jp.co.prirevia.join.presentation.profile.changepassword

import android.os.Bundle
import android.view.MenuItem
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChangePasswordBinding
import app.livedata.ObservingModel
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.ui.util.showDiscardDialog
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import session2.PasswordViewModelFactory

/**
 * The change password form, opened from the profile for a result: the current password and the new
 * one twice. It finishes with RESULT_OK once the server has taken the new password; with input in the
 * form, back asks before discarding it.
 */
class ChangePasswordActivity : BaseActivity(),
    ChatSelectionListener.ConfirmListener,
    SimpleProgressIndicator.LoadingListener,
    ObservingModel.TypedListener<Boolean?> {

    @Inject
    lateinit var passwordViewModelFactory: PasswordViewModelFactory

    lateinit var viewModel: ChangePasswordViewModel

    lateinit var binding: ChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, passwordViewModelFactory)[ChangePasswordViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        setActionBarTitleRes(R.string.change_password)
        setHomeButtonEnabled(true)

        // The binding validates a field when it loses focus; the view model then decides whether the
        // form can be sent, again as each field is typed into (tapping Save takes no focus from the last field).
        mapOf(
            binding.currentPasswordEdit to Field.CURRENT_PASSWORD,
            binding.newPasswordEdit to Field.NEW_PASSWORD,
            binding.confirmPasswordEdit to Field.NEW_PASSWORD_CONFIRMATION
        ).forEach { (edit, field) ->
            val validate = edit.onFocusChangeListener
            edit.setOnFocusChangeListener { view, hasFocus ->
                validate?.onFocusChange(view, hasFocus)
                if (!hasFocus) viewModel.onFieldLostFocus(field)
            }
            edit.doAfterTextChanged { viewModel.onFieldLostFocus(field) }
        }
        viewModel.messageQueue.observe(this, this)
        viewModel.progressIndicator.observe(this, this)
        viewModel.submitState.bindOwner(this, this)
        viewModel.fieldErrorEvent.observe(this) { field ->
            when (field) {
                Field.CURRENT_PASSWORD -> binding.currentPasswordEdit.requestFocus()
                Field.NEW_PASSWORD -> binding.newPasswordEdit.requestFocus()
                Field.NEW_PASSWORD_CONFIRMATION -> binding.confirmPasswordEdit.requestFocus()
                null -> Unit
            }
        }
    }

    override fun onBackPressed() {
        viewModel.onFormChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        viewModel.onFormChanged()
        return true
    }

    /** The new password was taken (data true), or back was pressed with input in the form (flag). */
    override fun onResult(flag: Boolean, data: Boolean?) {
        if (data == true) {
            setResult(RESULT_OK)
            finish()
        } else if (flag) {
            showDiscardDialog(DISCARD_DIALOG_ID)
        } else {
            finish()
        }
    }

    override fun onStatus(flag: Boolean) {}

    override fun onAlertButtonClicked(requestCode: Int, extras: Bundle?) {
        if (requestCode == DISCARD_DIALOG_ID) finish()
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    override fun onLoadingShown() {
        showProgressDialog()
    }

    override fun onLoadingHidden() {
        dismissProgressDialog()
    }

    companion object {
        private const val DISCARD_DIALOG_ID = 1577
    }
}
