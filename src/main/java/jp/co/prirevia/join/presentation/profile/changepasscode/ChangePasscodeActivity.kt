package jp.co.prirevia.join.presentation.profile.changepasscode

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.databinding.PasscodeBinding
import join.profile.changepasscode.ChangePasscodeViewModel
import join.profile.changepasscode.ConfirmationResultListener
import join.profile.changepasscode.MessageListener
import join.profile.changepasscode.PasscodeFocusListener
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity

/**
 * The change-passcode form (opened from the profile): the current passcode and the new one twice.
 * Its injector sets [viewModel]; the form's messages, focus requests and result come back through
 * the view model's events.
 */
class ChangePasscodeActivity : BaseActivity() {

    lateinit var viewModel: ChangePasscodeViewModel

    lateinit var binding: PasscodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_passcode)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        setActionBarTitleRes(R.string.change_passcode)
        setHomeButtonEnabled(true)
        // As each field is typed into (after the binding has copied its text), Save is enabled or not and the field's error goes.
        mapOf(
            binding.nameInput to PasscodeField.CURRENT_PASSCODE,
            binding.emailInput to PasscodeField.NEW_PASSCODE,
            binding.passwordInput to PasscodeField.NEW_PASSCODE_CONFIRMATION
        ).forEach { (edit, field) -> edit.doAfterTextChanged { viewModel.clearFieldError(field) } }
        viewModel.messageQueue.observe(this, MessageListener(this))
        viewModel.focusManager.observe(this, PasscodeFocusListener(this))
        viewModel.resultEvent.observe(this, ConfirmationResultListener(this))
    }
}
