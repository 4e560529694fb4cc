/*
 * Hosts the case-selection and timestamp-registration screens in one fragment container and relays
 * its view model's output to the UI. On creation it builds the view model through the injected
 * factory, sets the layout, gives the fragment stack a toolbar listener and a title per fragment
 * tag, then observes the view model's message, progress, group, navigation and case streams. A
 * case arriving on the case stream pushes the registration fragment. Numeric codes link the
 * message callbacks: a message with title id 6 yields alert id 1029, and title id 1 yields request
 * code 1340, which makes a denied permission refetch the cases list when that list is on top.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.FragmentStackController
import app.talneno.CaseSaveObserver
import app.talneno.CaseSelectionObserver
import app.talneno.GroupCaseTimestampRegistrationFactory
import app.databinding.ToolbarContainerBinding
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import navigation.ToolbarProvider
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment
import jp.co.prirevia.join.presentation.model.UiMessage

class CaseTimestampRegistrationActivity : BaseActivity(),
        ChatSelectionListener.ConfirmListener,
        SimpleProgressIndicator.LoadingListener,
        CaseTimestampRegistrationFragment.Listener,
        CasesFragment.Listener {

    @Inject
    lateinit var singleFragmentManager: FragmentStackController

    @Inject
    lateinit var viewModelFactory: GroupCaseTimestampRegistrationFactory

    private lateinit var viewModel: CaseTimestampRegistrationStrategyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before any observe call below; ViewModelProvider returns the
        // same instance for this activity across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CaseTimestampRegistrationStrategyViewModel::class.java)

        // setup fragment manager
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container) as ToolbarContainerBinding
        singleFragmentManager.listener = ToolbarProvider(this)
        // The keys match the tags used when navigating, for example "timestamp_registration" in
        // CaseTimestampRegistrationObserver.
        singleFragmentManager.setTitleResIds(mapOf(
                "case_selection" to R.string.emergency_case,
                "timestamp_registration" to R.string.emergency_case_event
        ))

        // Resizing the window for the soft keyboard keeps input fields visible instead of panning
        // the content.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setHomeButtonEnabled(true)

        // The activity itself observes messages and progress, which is why it implements the
        // listener interfaces declared above.
        viewModel.messenger.observe(this, this)
        viewModel.progressIndicator.observe(this, this)
        viewModel.groupEvent.observe(this, CaseSaveObserver(this))
        viewModel.navigateEvent.observe(this, CaseSelectionObserver(this))
        viewModel.caseEvent.observe(this, CaseTimestampRegistrationObserver(this))

        viewModel.release()
    }

    override fun getMessageRequestCode(message: UiMessage): Int {
        // Only messages with title id 1 get request code 1340; every other message gets -1, which
        // onPermissionDenied ignores.
        return if (message.titleResId == 1)
            1340
        else
            -1
    }

    /**
     * 1029 must match the identifier checked in onAlertButtonClicked, which closes the
     * screen.
     */
    override fun getAlertIdentifier(message: UiMessage): Int {
        return if (message.titleResId == 6)
            1029
        else
            -1
    }

    override fun onAlertButtonClicked(alertIdentifier: Int, extras: Bundle?) {
        if (alertIdentifier == 1029) {
            finish()
        }
    }

    override fun onMenuInvalidated() {
        invalidateOptionsMenu()
    }

    override fun onPermissionDenied(requestCode: Int) {
        // Only 1340 from getMessageRequestCode is handled, and only when the cases list is the
        // current fragment; otherwise the denial has no effect here.
        if (requestCode == 1340) {
            val fragment = singleFragmentManager.currentFragment()
            if (fragment is CasesFragment) {
                fragment.viewModel.fetchEmergencyCases()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        // The toolbar home arrow closes the whole activity rather than popping back one fragment.
        if (item.itemId == android.R.id.home) {
            finish()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onCancelled() {
        showProgressDialog()
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    override fun onFinished() {
        finish()
    }

    override fun onProgressHidden() {
        dismissProgressDialog()
    }

    override fun onSearchExpanded() {}

    override fun onSearchCollapsed() {}

    override fun onLoadingShown() {
        showProgressDialog()
    }

    override fun onLoadingHidden() {
        dismissProgressDialog()
    }

    companion object {
        private const val NO_ACTION_RESULT = 0
    }
}
