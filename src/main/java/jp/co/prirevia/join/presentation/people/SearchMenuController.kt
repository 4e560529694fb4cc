/*
 * Inflates the search menu and passes every text change from its SearchView to the SearchListener
 * given at construction; no query reaches the listener until inflateSearchMenu has run.
 */
package jp.co.prirevia.join.presentation.people

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.R.id as ViewIds

class SearchMenuController(
    private val listener: SearchListener,
) {

    private var searchMenuItem: MenuItem? = null

    private val queryListener = object : SearchView.OnQueryTextListener {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        override fun onQueryTextSubmit(query: String?): Boolean = false
        override fun onQueryTextChange(newText: String?): Boolean {
            listener.onQueryChanged(newText)
            return true
        }
    }

    fun inflateSearchMenu(menuInflater: MenuInflater, menu: Menu) {
        menuInflater.inflate(R.menu.search, menu)
        // If the item's action view is not a SearchView, the safe cast yields null and no listener
        // is attached.
        searchMenuItem = menu.findItem(ViewIds.action_search)
        (searchMenuItem?.actionView as? SearchView)?.setOnQueryTextListener(queryListener)
    }

    interface SearchListener {
        fun onQueryChanged(query: String?)
    }
}
