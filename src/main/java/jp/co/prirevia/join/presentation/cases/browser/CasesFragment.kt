/*
 * Shows emergency cases in a list and narrows them from a search box in the options menu. onCreate
 * gets the activity-scoped CasesViewModel, builds the adapter, observes casesLiveData to refill
 * the adapter and then calls release on the view model. Each search text change filters the view
 * model's full cases list into casesLiveData, which reaches the adapter through that observer. The
 * search text is kept in the saved state under "search_string" and put back into the SearchView
 * when the menu is built, and search expand, collapse and messages go to the host's Listener.
 */
package jp.co.prirevia.join.presentation.cases.browser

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.cases.adapter.ClickableBindingAdapter
import app.cases.ui.CasesViewModelFactory
import app.cases.ui.EmergencyCaseAdapter
import app.databinding.CasesBindingBase
import app.messages.ChatSelectionListener
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase
import ui.BaseBindingFragment

class CasesFragment : BaseBindingFragment<ViewBinding>(),
  SearchView.OnQueryTextListener,
  MenuItem.OnActionExpandListener, ChatSelectionListener.ConfirmListener {

  /**
   * Callbacks the host activity must provide; onAttach casts the context to this type.
   */
  interface Listener {
    fun showMessage(message: UiMessage)
    fun onSearchExpanded()
    fun onSearchCollapsed()
  }

  @Inject
  lateinit var viewModelFactory: CasesViewModelFactory

  private var _binding: CasesBindingBase? = null

  private val binding: CasesBindingBase
    get() = getBinding() as CasesBindingBase

  lateinit var adapter: EmergencyCaseAdapter

  lateinit var listener: Listener

  lateinit var viewModel: CasesViewModel

  private var searchString: String? = null

  private var searchView: SearchView? = null

  companion object {}

  override fun onAttach(context: Context) {
    super.onAttach(context)

    try {
      // A host that does not implement Listener fails here with a clearer message, instead of
      // later in showMessage or the menu callbacks.
      listener = context as Listener
    } catch (e: ClassCastException) {
      throw ClassCastException(context.toString() + " must implement " + Listener::class.java.name + ".")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is not called and the SearchView is never set up.
    setHasOptionsMenu(true)

    // Create the view model
    viewModel = ViewModelProvider(requireActivity(),
      viewModelFactory).get(CasesViewModel::class.java)

    // Initialise the adapter
    adapter = EmergencyCaseAdapter(requireContext()).apply {
      listener = object : ClickableBindingAdapter.ItemListener<EmgCase> {
        override fun onItemClick(item: EmgCase) {
          // Tapping a case takes input focus away from the search box; searchView is still null
          // until the menu has been built.
          searchView?.clearFocus()
        }

        override fun onItemLongClick(item: EmgCase) {
        }
      }
    }

    // Get the search string out of the savedInstanceState.
    if (savedInstanceState != null) {
      searchString = savedInstanceState.getString("search_string")
    }

    viewModel.messageQueue.observe(this, this)

    viewModel.casesLiveData.observe(this) {
      // A null value is ignored, so the adapter keeps the items it already shows.
      if (it != null) {
        adapter.setItems(it)
      }
    }

    // Called only after both observers are registered.
    viewModel.release()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Get the searchable information
    val searchManager =
      requireContext().getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        ?: return
    // Set a search view
    inflater.inflate(R.menu.search, menu)
    menu.findItem(R.id.action_search).apply {
      // The expand and collapse callbacks below return true, so the item is allowed to expand and
      // collapse.
      setOnActionExpandListener(this@CasesFragment)

      actionView.let {
        // This cast fails if the action_search item has no SearchView as its action view.
        val searchView = it as SearchView
        searchView.setOnQueryTextListener(this@CasesFragment)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.queryHint = getString(R.string.search)

        // Show the actual search box instead of the search icon by default.
        searchView.setIconified(false)
        // Make sure that the TextView isn't focused.
        searchView.clearFocus()

        // If search string has been set via savedInstanceState then
        // initialise our SearchView with that string.
        searchString?.let { searchString -> searchView.setQuery(searchString, false) }

        // Kept so that the item click listener can clear its focus.
        this@CasesFragment.searchView = searchView
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = DataBindingUtil.inflate<CasesBindingBase>(
      inflater, R.layout.fragment_emergency_cases, container, false, null)

    // Gives the layout's bindings access to the view model's state.
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // The bundle stores searchString; it is null when the box is empty, so nothing is restored
    // then.
    super.onSaveInstanceState(outState)

    // Store the search string
    outState.putString("search_string", searchString)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      // Set the layout manager
      casesList.layoutManager = LinearLayoutManager(context)
      // Then the adapter
      casesList.adapter = adapter
    }
  }

  /**
   * _binding is set in onCreateView, and the binding getter casts the base class's binding back to
   * CasesBindingBase.
   */
  override fun findBinding(): ViewBinding? {
    return _binding
  }

  override fun clearBinding() {
    _binding = null
  }

  override fun showMessage(message: UiMessage) {
    listener.showMessage(message)
  }

  /**
   * Returning true lets the search item collapse.
   */
  override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
    listener.onSearchCollapsed()
    return true
  }

  override fun onMenuItemActionExpand(item: MenuItem): Boolean {
    listener.onSearchExpanded()
    return true
  }

  override fun onQueryTextSubmit(query: String): Boolean {
    // Returning false leaves submit handling to the SearchView; filtering already happens on every
    // change.
    return false
  }

  /**
   * Empty text sets searchString to null and shows every case again. Blank text such as "  " is
   * saved but also shows every case.
   */
  override fun onQueryTextChange(newText: String): Boolean {
    // Filter items accordingly
    searchString = if (newText.isEmpty()) null else newText

    with(viewModel) {
      val query = searchString
      if (query != null && !query.isBlank()) {
        val filteredCases = mutableListOf<EmgCase>()
        // Filtering starts from the full cases list, not the current casesLiveData value, so the
        // query "12" after "1" does not just narrow the previous result.
        for (ec in cases) {
          // The match is a case-sensitive substring search over four fields, and a null or blank
          // field never matches: patientId "A123" matches the query "12", but "a1" does not match
          // "A123".
          if (ec.patientId?.let {
              !it.isBlank() && it.contains(
                query
              )
            } == true
            || ec.tenantName?.let {
              !it.isBlank() && it.contains(
                query
              )
            } == true
            || ec.nihss?.let {
              !it.isBlank() && it.contains(
                query
              )
            } == true
            || ec.contact?.let {
              !it.isBlank() && it.contains(
                query
              )
            } == true
          ) {
            filteredCases.add(ec)
          }
        }
        // Update the live data feed for the list of cases
        // to pick up the new filtered cases.
        isEmpty.set(filteredCases.isEmpty())

        // Setting the value triggers the observer from onCreate, which puts the filtered cases
        // into the adapter.
        casesLiveData.value = filteredCases
      } else {
        // Update the live data feed for the list of cases
        // to show all cases again.
        isEmpty.set(cases.isEmpty())
        casesLiveData.value = cases
      }
    }

    return false
  }
}
