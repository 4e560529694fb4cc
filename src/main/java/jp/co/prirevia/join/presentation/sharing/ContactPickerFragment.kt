/*
 * Shows a searchable list of groups and user contacts and reports the user's picks to the hosting
 * activity. onCreate builds one adapter per list and stacks them as sections of a single adapter.
 * It also attaches observers to the view model's groups and contacts LiveData, and onViewCreated
 * hands the stacked adapter to the RecyclerView. The options menu's search view writes each query
 * change into the view model and reloads. Its expand and collapse events, like item taps, go to
 * the host through ContactPickerListener.
 */
package jp.co.prirevia.join.presentation.sharing

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SharingListBinding
import app.group.Group
import app.messages.LiveDataUtils.distinctLiveData
import app.ui.sections.SectionHeaderAdapter
import contacts.GroupContactsAdapter
import contacts.UserContactsAdapter
import viewmodel.ViewModelFactory
import jp.co.prirevia.join.R
import listitem.SelectableItemListAdapter
import javax.inject.Inject
import ui.BaseBindingFragment
import user.User

class ContactPickerFragment : BaseBindingFragment<SharingListBinding>() {

    /**
     * Set in onCreateView, given to the base class through findBinding and nulled again by
     * clearBinding.
     */
    private var binding: SharingListBinding? = null

    private lateinit var sectionedAdapter: SectionHeaderAdapter
    lateinit var userContactsAdapter: UserContactsAdapter
    lateinit var groupContactsAdapter: GroupContactsAdapter
    private lateinit var listener: ContactPickerListener

    /**
     * Must be injected before onCreate, which uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ContactPickerViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement ContactPickerListener, and a failed cast is rethrown with a
        // message naming the host.
        try {
            listener = context as ContactPickerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${context.toString()} must implement ${ContactPickerListener::class.java.name}.")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(ContactPickerViewModel::class.java)

        groupContactsAdapter = GroupContactsAdapter(requireContext()).apply {
            setItemListener(object : SelectableItemListAdapter.ItemListener<Group> {
                override fun onItemSelected(item: Group) {
                    this@ContactPickerFragment.listener.onGroupSelected(item as Group)
                }
            })
        }

        userContactsAdapter = UserContactsAdapter(requireContext()).apply {
            setItemListener(object : SelectableItemListAdapter.ItemListener<User> {
                override fun onItemSelected(item: User) {
                    this@ContactPickerFragment.listener.onContactSelected(item as User)
                }
            })
        }

        // Sections are added in this order, so groups appear above contacts.
        sectionedAdapter = SectionHeaderAdapter(requireContext()).apply {
            addSection(groupContactsAdapter)
            addSection(userContactsAdapter)
        }

        // Both observers use the fragment as lifecycle owner, not the view, and are registered
        // before viewModel.release() is called.
        viewModel.groups.distinctLiveData().observe(this, Observer<List<Group>?>(GroupContactsObserver(this)))

        viewModel.contacts.distinctLiveData()
            .observe(this, Observer<List<User>?>(UserContactsObserver(this)))
        viewModel.release()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Without a context or a SearchManager the menu is never inflated, so no search item
        // appears.
        val context = context ?: return
        val manager = context.getSystemService(Context.SEARCH_SERVICE) as SearchManager? ?: return
        inflater.inflate(R.menu.search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // Returning true lets the item really expand or collapse, and each event is forwarded to
        // the host.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                listener.onSearchCollapsed()
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                listener.onSearchExpanded()
                return true
            }
        })
        val searchView = searchItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                val pickerViewModel = viewModel
                // A blank query becomes null, so an empty result shows the view model's no-friends
                // message rather than the no-results one. Every change reloads, and
                // loadContactsAndGroups cancels the previous load first.
                if (newText.isBlank()) {
                    pickerViewModel.searchQuery = null
                } else {
                    pickerViewModel.searchQuery = newText
                }
                pickerViewModel.loadContactsAndGroups()
                return false
            }
        })

        activity?.let {
            searchView.setSearchableInfo(manager.getSearchableInfo(it.componentName))
        }
        searchView.queryHint = getString(R.string.search)
        // Opens the search field at once, and clearFocus then takes focus off it.
        searchView.isIconified = false
        searchView.clearFocus()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_picker, container, false)
        // viewModel already exists here because onCreate runs before onCreateView.
        requireBinding().setSharingModel(viewModel)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().list.layoutManager = LinearLayoutManager(activity)
        requireBinding().list.adapter = sectionedAdapter
    }

    override fun findBinding(): SharingListBinding? = binding

    override fun clearBinding() {
        binding = null
    }

    /**
     * Callbacks the host activity receives; onAttach enforces that it implements them.
     */
    interface ContactPickerListener {

        fun onGroupSelected(group : Group)

        fun onContactSelected(contact : User)

        fun onSearchCollapsed()

        fun onSearchExpanded()

    }

    companion object

}
