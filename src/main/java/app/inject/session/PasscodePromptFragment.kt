/*
 * Hosts the passcode setting screen. The fragment requires an authenticated account in its
 * arguments and a host that implements PasscodeListener. It gets PasscodeSettingViewModel from the
 * injected factory and binds it to the inflated layout. Events from the view model go to the host:
 * completionEvent reports a skipped passcode, and the loading indicator's shown and hidden
 * callbacks open the next step or navigate back. viewModelFactory must be injected before
 * onCreate, and onCreate must run before onCreateView because the binding reads viewModel.
 */
package app.inject.session

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.PasscodeSettingBinding
import app.messages.SimpleProgressIndicator
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.authentication.passcodesetting.PasscodeSettingViewModel
import ui.BaseBindingFragment

private const val CREDENTIALS_KEY = "authenticated_account"

internal class PasscodePromptFragment : BaseBindingFragment<ViewBinding>(), SimpleProgressIndicator.LoadingListener {

    companion object

    @Inject lateinit var viewModelFactory: PasscodeSettingViewModelFactory

    lateinit var listener: PasscodeListener
    lateinit var viewModel: PasscodeSettingViewModel

    private var binding: PasscodeSettingBinding? = null

    override fun findBinding(): ViewBinding? = binding

    override fun clearBinding() {
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a PasscodeListener fails here, at attach time, rather than later when
        // a callback is invoked.
        try {
            listener = context as PasscodeListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Both argument checks run before super.onCreate, so a fragment created without the
        // account never builds its view model.
        if (arguments == null) {
            throw IllegalArgumentException("Arguments must be provided.")
        }

        if (arguments?.getParcelable<Parcelable>(CREDENTIALS_KEY) == null) {
            throw IllegalArgumentException("Authenticated account must be provided.")
        }

        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PasscodeSettingViewModel::class.java)
        viewModel.completionEvent.observe(this) {
            listener.onPasscodeSkipped()
        }
        // The fragment itself is the LoadingListener, tied to its own lifecycle.
        viewModel.ioRunner.observe(this, this)
        viewModel.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_passcode_setting, container, false)

        val binding = getBinding() as PasscodeSettingBinding

        binding.viewModel = viewModel
        binding.passcodeInput?.setOnEditorActionListener(PasscodeEditorActionListener(this))

        return binding.root
    }

    override fun onLoadingHidden() {
        listener.navigateBack()
    }

    override fun onLoadingShown() {
        listener.openNextStep()
    }

    interface PasscodeListener {
        fun openNextStep()
        fun navigateBack()
        fun onPasscodeSkipped()
    }
}
