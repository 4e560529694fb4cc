/*
 * Hosts the case screen in a ComposeView and gets QuadaRaViewModel from the injected factory in
 * onCreate. A SearchMenuController inflates the options menu, and this fragment implements its
 * search listener. Each query change is written to the view model's keyword, with a null query
 * becoming an empty string. On every resume the fragment calls refreshOpenCases on the view model.
 */
package jp.co.prirevia.join.presentation.home.quadara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.quadara.QuadaRaViewModelFactory
import jp.co.prirevia.join.presentation.people.SearchMenuController
import javax.inject.Inject
import ui.InjectedFragment

class QuadaRaFragment : InjectedFragment(), SearchMenuController.SearchListener {

    @Inject
    lateinit var viewModelFactory: QuadaRaViewModelFactory

    lateinit var viewModel: QuadaRaViewModel

    private val toolbarWrapper by lazy { SearchMenuController(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called to add the search menu.
        setHasOptionsMenu(true)

        viewModel = ViewModelProvider(this, viewModelFactory).get(QuadaRaViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent(ComposableSingletonsQuadaRaFragment.quadaRaFragmentThemedLambda)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        toolbarWrapper.inflateSearchMenu(inflater, menu)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshOpenCases()
    }

    override fun onQueryChanged(query: String?) {
        viewModel.keyword.value = query ?: ""
    }
}
