/*
 * Shows an AlertDialog that edits either a name or a position, chosen by the serialized UserInfo
 * argument. newInstance stores the current value and the type in arguments. onAttach requires the
 * host context to implement Listener. onCreate builds the view model with the injected factory and
 * wires two observers. onCreateDialog inflates a layout bound to that view model. saveEnabled
 * drives the OK button through ButtonEnabledObserver. Clicking OK posts to messageEvent, and its
 * ResultObserver reports to the listener and dismisses the dialog.
 */
package app.editname

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.EditUserInfoBinding
import app.messages.LiveDataUtils.distinctLiveData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.editname.EditUserInfoViewModel
import jp.co.prirevia.join.presentation.common.editname.UserInfo
import javax.inject.Inject
import ui.BaseBindingInjectedFragment

class EditUserInfoDialogFragment : BaseBindingInjectedFragment<EditUserInfoBinding>() {

    /**
     * onCreate reads this, so injection must be done before then.
     */
    @Inject
    lateinit var viewModelFactory: EditUserInfoViewModelFactory

    /**
     * Public so ConfirmClickListener can read it; it is assigned in onCreate.
     */
    lateinit var viewModel: EditUserInfoViewModel
    private var binding: EditUserInfoBinding? = null
    /**
     * Set in onAttach from the host context; ResultObserver calls it.
     */
    lateinit var listener: Listener

    companion object Factory {
        fun newInstance(currentValue: String?, userInfo: UserInfo): EditUserInfoDialogFragment {
            val args = Bundle().apply {
                // These keys must match CurrentValueProvider and getUserInfo.
                putString("current_value", currentValue)
                putSerializable("userInfo", userInfo)
            }

            return EditUserInfoDialogFragment().apply { arguments = args }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement Listener fails here, with a message that names the
            // interface.
            listener = context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${Listener::class.java.name}.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this fragment as the owner, the same view model instance survives configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(EditUserInfoViewModel::class.java).apply {
                saveEnabled.distinctLiveData().observe(this@EditUserInfoDialogFragment, ButtonEnabledObserver(this@EditUserInfoDialogFragment))
                messageEvent.observe(this@EditUserInfoDialogFragment, ResultObserver(this@EditUserInfoDialogFragment))

                release()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val title = when (getUserInfo()) {
            UserInfo.NAME -> {
                getString(R.string.change_name)
            }
            UserInfo.POSITION -> {
                getString(R.string.join_settings_update_position)
            }
        }

        val alert = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, ConfirmClickListener(this))
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(true)
            .create()

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because the AlertDialog takes the root view through setView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user_info, null, false)

        with(binding as EditUserInfoBinding) {
            setViewModel(this@EditUserInfoDialogFragment.viewModel)
            alert.setView(root)
        }

        return alert
    }

    override fun findBinding(): EditUserInfoBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    interface Listener {
        fun onUserInfoSaved(userInfo: UserInfo, value: String?)
    }

    /**
     * Throws if arguments are missing, and the cast fails if "userInfo" is absent.
     */
    fun getUserInfo(): UserInfo = requireArguments().getSerializable("userInfo") as UserInfo
}
