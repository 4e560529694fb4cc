package jp.co.prirevia.join.presentation.group.picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cases.adapter.ClickableBindingAdapter
import app.databinding.GroupPickerBinding
import app.databinding.ToolbarBinding
import app.group.Group
import app.messages.LiveDataUtils.distinctLiveData
import javax.inject.Inject
import jp.co.prirevia.join.R
import join.group.GroupPickerViewModelFactory
import ui.BaseBindingInjectedFragment

/**
 * Dialog listing groups for selection. The host activity must implement Listener. A click reports
 * the group and closes the dialog.
 */
class GroupPickerDialogFragment : BaseBindingInjectedFragment<GroupPickerBinding>(), ClickableBindingAdapter.ItemListener<Group> {

    // region Variables

    /** The listener to cast from the implementing activity */
    private lateinit var listener: Listener

    /** The view model for this dialog */
    private lateinit var viewModel: GroupPickerViewModel

    /**
     * Must be injected before onCreate, which builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: GroupPickerViewModelFactory

    /** The binding associated with the view */
    private var binding: GroupPickerBinding? = null

    /** The list adapter for the group list */
    private lateinit var adapter: ClickableBindingAdapter<Group, ToolbarBinding>

    //endregion

    //region ClickableBindingAdapter.ItemListener implementation

    override fun onItemClick(item: Group) {
        // The host receives the selection before the dialog is dismissed.
        listener.onGroupSelected(item)
        dismiss()
    }

    /**
     * Long clicks are deliberately ignored.
     */
    override fun onItemLongClick(item: Group) = Unit

    //endregion

    /** Receives the group selected in the picker */
    interface Listener {
        /** Called when the user selects a group */
        fun onGroupSelected(group: Group)
    }

    /** Called when the fragment is attached to its current activity */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement Listener fails here at attach time. The error names the
        // context and the required interface.
        this.listener = try {
            context as Listener
        } catch (cce: ClassCastException) {
            throw ClassCastException("$context must implement ${Listener::class.java.name}")
        }
    }

    /** Called when the fragment is created */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[GroupPickerViewModel::class.java]
        adapter = ClickableBindingAdapter(requireContext(), R.layout.dialog_list_item_group, 8, false)
        adapter.listener = this

        // Observed with the fragment as owner because the dialog view only exists from
        // onCreateDialog on. Null lists leave the adapter's current items unchanged.
        viewModel.groups.distinctLiveData().observe(this) {
            it?.let(adapter::setItems)
        }
        viewModel.release()
    }

    /** Create the dialog to show this fragment */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onCreate has already run, so the view model and adapter exist here. The binding is
        // inflated manually because its root becomes the AlertDialog's content view.
        binding = GroupPickerBinding.inflate(LayoutInflater.from(context))
        // Bind the view with the view model
        getBinding().viewModel = viewModel
        // Bind the list with the list adapter
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        getBinding().recyclerView.adapter = adapter
        // Return the dialog
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.select)
            .setView(getBinding().root)
            .setCancelable(true)
            .create()
    }

    //region BaseFragment implementation

    override fun findBinding(): GroupPickerBinding? = binding

    /**
     * After this, findBinding returns null until onCreateDialog inflates a new binding.
     */
    override fun clearBinding() {
        binding = null
    }

    //endregion

    companion object
}
