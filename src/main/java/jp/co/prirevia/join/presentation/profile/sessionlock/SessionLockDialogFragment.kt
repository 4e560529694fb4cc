/*
 * Shows an alert dialog with a spinner for choosing the automatic lock time. onCreate gets the
 * view model, creates the spinner adapter, keeps the adapter filled from the view model's timeout
 * list, and dismisses the dialog on each timeout event. onCreateDialog runs after onCreate, so it
 * can build the dialog, inflate the bound layout and wire the adapter and view model into it; OK
 * is handled by PositiveClickListener. The binding is kept in a nullable field that findBinding
 * exposes and clearBinding empties.
 */
package jp.co.prirevia.join.presentation.profile.sessionlock

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.SpinnerBinding
import app.messages.LiveDataUtils.distinctLiveData
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.SessionTimeout
import sessiontimeout.PositiveClickListener
import sessiontimeout.SessionTimeoutViewModelFactory
import sessiontimeout.SessionTimeoutAdapter
import sessiontimeout.SessionTimeoutViewModel
import ui.BaseBindingInjectedFragment

class SessionLockDialogFragment : BaseBindingInjectedFragment<ViewBinding>() {

    @Inject
	lateinit var viewModelFactory: SessionTimeoutViewModelFactory

    /**
     * Null until onCreateDialog inflates the layout, and again after clearBinding.
     */
    private var binding: SpinnerBinding? = null

    private lateinit var adapter: SessionTimeoutAdapter
    lateinit var viewModel: SessionTimeoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SessionTimeoutViewModel::class.java)
        adapter = SessionTimeoutAdapter(requireContext())
        viewModel.sessionTimeouts.distinctLiveData().observe(this, object : Observer<List<SessionTimeout>?>{
            override fun onChanged(sessionTimeouts: List<SessionTimeout>?) {
                // A null list is ignored, so the spinner keeps its previous entries.
                if (sessionTimeouts != null) {
                    // Clearing with notifications off keeps the spinner from redrawing an empty
                    // list; turning them back on lets addAll send a single change for the new
                    // entries.
                    adapter.setNotifyOnChange(false)
                    adapter.clear()
                    adapter.setNotifyOnChange(true)
                    adapter.addAll(sessionTimeouts)
                }
            }

        })
        // Saved: the dialog closes (ChatCallbackAdapter's kind 1 did this; its kind 0 names members ChatActivity lacks).
        viewModel.timeoutEvents.observe(this) { dismiss() }
        viewModel.release()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.join_profile_auto_lock_time)
                .setPositiveButton(android.R.string.ok, PositiveClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
        val fragment = builder.create()
        // The layout is inflated with no parent because it becomes the dialog's content view
        // through setView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_session_lock, null, false)
        fragment.setView((getBinding() as SpinnerBinding).root)
        (getBinding() as SpinnerBinding).spinner.adapter = adapter
        (getBinding() as SpinnerBinding).viewModel = viewModel
        return fragment
    }

    override fun findBinding(): ViewBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    companion object

}
