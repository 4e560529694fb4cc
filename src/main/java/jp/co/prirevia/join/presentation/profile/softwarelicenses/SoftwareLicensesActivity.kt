/*
 * Shows a vertical list of software license entries supplied by SoftwareLicensesViewModel.
 * onCreate builds the view model from the injected factory, inflates the layout, and sets up the
 * RecyclerView with its adapter. It then subscribes to the message queue and the license data, and
 * only after that calls load(). The activity also serves as the adapter's listener, so scrolling
 * requests come back to it.
 */
package jp.co.prirevia.join.presentation.profile.softwarelicenses

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import app.messages.ChatSelectionListener
import app.shared.module.main.presentation.profile.licenses.SoftwareLicenseItemAnimator
import app.shared.module.main.presentation.profile.licenses.SoftwareLicensesAdapter
import app.shared.module.main.presentation.profile.licenses.SoftwareLicensesObserver
import app.shared.module.main.presentation.profile.licenses.SoftwareLicensesViewModel
import app.shared.module.main.presentation.profile.licenses.SoftwareLicensesViewModelFactory
import app.shared.module.main.databinding.ActivitySoftwareLicensesBinding
import javax.inject.Inject

class SoftwareLicensesActivity : BaseActivity(), ChatSelectionListener.ConfirmListener, SoftwareLicensesAdapter.SoftwareLicensesAdapterListener {

  @Inject lateinit var viewModelFactory: SoftwareLicensesViewModelFactory

  lateinit var viewModel: SoftwareLicensesViewModel
  lateinit var binding: ActivitySoftwareLicensesBinding
  lateinit var adapter: SoftwareLicensesAdapter

  override fun showMessage(message: UiMessage) {
    showMessage(message, true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // viewModelFactory must already be injected at this point, otherwise reading the lateinit
    // field throws.
    viewModel = ViewModelProvider(this, viewModelFactory)
        .get(SoftwareLicensesViewModel::class.java)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_software_licenses)

    // The activity is passed for both arguments; it implements SoftwareLicensesAdapterListener,
    // which declares scrollToPosition.
    adapter = SoftwareLicensesAdapter(this, this)

    title(R.string.software_license_information)
    setDisplayHomeAsUp(true)

    binding.licenseList.layoutManager = LinearLayoutManager(
        this, RecyclerView.VERTICAL, false)
    binding.licenseList.itemAnimator = SoftwareLicenseItemAnimator()
    // Fixed size lets RecyclerView skip re-measuring the list when item contents change.
    binding.licenseList.setHasFixedSize(true)
    binding.licenseList.adapter = adapter

    // The activity itself is registered as the observer of view model messages.
    viewModel.messageQueue().observe(this, this)

    viewModel.licenses.observe(this, SoftwareLicensesObserver(this))

    // Both observers are registered before loading begins.
    viewModel.load()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar up arrow closes this screen instead of navigating to a parent.
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }

    return super.onOptionsItemSelected(item)
  }

  override fun scrollToPosition(position: Int, smooth: Boolean) {
    // Only smooth scrolling is handled, so a request with smooth false leaves the list where it
    // is.
    if (smooth) binding.licenseList.smoothScrollToPosition(position)
  }
}
