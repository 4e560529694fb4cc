/*
 * Shows the change-email form and keeps its inputs in step with the shared ChangeEmailViewModel.
 * It takes that view model from the hosting activity's provider, observes its loading state and
 * focus requests, and hands it to the binding once the view exists. Every edit to either email
 * input asks the view model to recompute whether submit is enabled. The binding lives in
 * currentBinding from onCreateView until clearBinding.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChangeEmailBinding
import app.messages.ChangePasswordSuccessObserver
import common.ConfirmResultEvent
import app.messages.ErrorDialogFragment
import javax.inject.Inject
import jp.co.prirevia.join.R
import ui.BaseBindingFragment
import app.changeemail.ChangeEmailViewModelFactory

class ChangeEmailFragment : BaseBindingFragment<ChangeEmailBinding>(),
        ErrorDialogFragment.ErrorListener<Field>,
        ConfirmResultEvent.Listener<Field> {

    lateinit var viewModel: ChangeEmailViewModel
    @Inject
    lateinit var viewModelFactory: ChangeEmailViewModelFactory
    /**
     * Backs findBinding. It is set in onCreateView and nulled by clearBinding, so the fragment
     * keeps no view reference once cleared.
     */
    var currentBinding: ChangeEmailBinding? = null

    companion object {
        fun newInstance() = ChangeEmailFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val owner = requireActivity()

        // Using requireActivity() as the store owner gives this fragment the activity's instance,
        // so form state outlives this fragment being replaced.
        viewModel = ViewModelProvider(owner, viewModelFactory)[ChangeEmailViewModel::class.java]
        // Lets this fragment take part in the options menu, so onOptionsItemSelected below can
        // receive menu events.
        setHasOptionsMenu(true)
        viewModel.loadingState.observe(this, ChangePasswordSuccessObserver(this))
        // The fragment itself receives focus requests through the listener methods below.
        viewModel.focusField.observe(this, this)
        viewModel.release()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container.
        currentBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_change_email_form,
                container,
                false
        )

        // Only afterTextChanged does anything. Both watchers call the same method, so the enabled
        // state reflects both fields after any edit.
        requireBinding().emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireBinding().confirmEmailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists, and the layout's binding expressions read the view model
        // through this variable.
        requireBinding().setViewModel(viewModel)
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

    /**
     * Moves focus to the input each Field value is mapped to, with a branch for both enum values.
     */
    override fun onFocusRequested(field: Field) {
        when (field) {
            Field.PASSWORD -> requireBinding().confirmEmailField.requestFocus()
            Field.NEW_EMAIL -> requireBinding().emailField.requestFocus()
        }
    }

    /**
     * Field changes need no reaction here, and only focus requests are acted on.
     */
    override fun onFieldChanged(field: Field) {}

    override fun findBinding(): ChangeEmailBinding? = currentBinding

    override fun clearBinding() {
        currentBinding = null
    }
}
