/*
 * Hosts the people screen as Compose content inside a fragment and routes toolbar search text to
 * three list view models. onCreate builds these view models through the injected factories before
 * the options menu exists. The search controller then reports each query change back through
 * onQueryChanged, which sends the trimmed text to every model.
 */
package jp.co.prirevia.join.presentation.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.contacts.ContactsViewModelFactory
import app.groups.factory.GroupsViewModelFactory
import app.ui.people.PeopleViewModelFactory
import directory.DirectoryViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.people.contacts.ContactsViewModel
import jp.co.prirevia.join.presentation.people.directory.DirectoryViewModel
import jp.co.prirevia.join.presentation.people.groups.GroupsViewModel
import jp.co.prirevia.join.theme.JoinTheme
import kotlin.Lazy
import ui.InjectedFragment

class PeopleFragment : InjectedFragment(), SearchMenuController.SearchListener {

    @Inject
    lateinit var peopleViewModelFactory: PeopleViewModelFactory

    @Inject
    lateinit var contactsViewModelFactory : ContactsViewModelFactory

    @Inject
    lateinit var groupsViewModelFactory: GroupsViewModelFactory

    @Inject
    lateinit var directoryViewModelFactory: DirectoryViewModelFactory

    lateinit var contactsViewModel: ContactsViewModel

    lateinit var groupsViewModel: GroupsViewModel

    lateinit var directoryViewModel: DirectoryViewModel

    /**
     * Relies on onCreate having run, since the three lateinit models are assigned there. A null
     * query becomes an empty string, and "  ab " becomes "ab". Contacts and groups receive the
     * text as state values, while directory receives it through updateQuery.
     */
    override fun onQueryChanged(query: String?) {
        contactsViewModel.searchKey.value = query?.trim()?.toString() ?: ""
        groupsViewModel.searchQuery.value = query?.trim()?.toString() ?: ""
        directoryViewModel.updateQuery(query?.trim()?.toString() ?: "")
    }

    /**
     * Built on first access in onCreateOptionsMenu and reused after that.
     */
    private val toolbarWrapper: Lazy<SearchMenuController> = lazy {
        SearchMenuController(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked, so the search menu would not
        // appear.
        setHasOptionsMenu(true)

        // With this fragment as owner, ViewModelProvider returns the same instance across
        // configuration changes.
        val peopleViewModel: PeopleViewModel = ViewModelProvider(this, peopleViewModelFactory)
            .get(PeopleViewModel::class.java)

        contactsViewModel = ViewModelProvider(this, contactsViewModelFactory)
            .get(ContactsViewModel::class.java)

        groupsViewModel = ViewModelProvider(this, groupsViewModelFactory)
            .get(GroupsViewModel::class.java)

        directoryViewModel = ViewModelProvider(this, directoryViewModelFactory)
            .get(DirectoryViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        toolbarWrapper.value.inflateSearchMenu(inflater, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content comes entirely from Compose, so the inflater and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                JoinTheme {
                    PeopleScreen()
                }
            }
        }
    }
}
