package jp.co.prirevia.join.presentation.profile.changepasscode

import android.os.Bundle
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
        setActionBarTitleRes(R.string.change_passcode)
        setHomeButtonEnabled(true)
        viewModel.messageQueue.observe(this, MessageListener(this))
        viewModel.focusManager.observe(this, PasscodeFocusListener(this))
        viewModel.resultEvent.observe(this, ConfirmationResultListener(this))
    }
}
