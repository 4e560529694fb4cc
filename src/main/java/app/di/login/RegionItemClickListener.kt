/*
 * Applies a region picked from the login screen's dropdown to the fragment's view model, then
 * clears focus from the input.
 */
package app.di.login

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment

class RegionItemClickListener(
  private val fragment: LoginFragment,
  private val regionInput: AutoCompleteTextView
) : AdapterView.OnItemClickListener {

  override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    val selectedRegion = fragment.adapter.getRegion(position)
    // When getRegion returns null no region is selected, yet focus is cleared either way.
    selectedRegion?.let {
      fragment.viewModel.selectRegion(it)
    }
    regionInput.clearFocus()
  }
}
