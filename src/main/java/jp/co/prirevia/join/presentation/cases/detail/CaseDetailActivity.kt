/*
 * Hosts the emergency case detail screen and its sub-screens (locations, timestamps, timestamp
 * registration) in one fragment stack run by the injected FragmentStackController, tagging each
 * fragment so later callbacks can find it again. Child fragments and dialogs call back through the
 * implemented listener interfaces, and the activity turns those calls into stack navigation,
 * confirmation dialogs, permission requests or other activities. Starting and stopping tracking
 * always pass through a confirmation dialog whose identifier is routed back in
 * onAlertButtonClicked. The case, case id and group identifier are read from the current intent
 * each time showCaseDetail runs, so onNewIntent replaces the intent before rebuilding the stack.
 */
package jp.co.prirevia.join.presentation.cases.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import app.bootstrap.FragmentStackController
import app.databinding.ToolbarContainerBinding
import app.group.Group
import app.messages.AlertDialogConfig
import app.util3.ConnectivityUtils
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoFragment
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity
import jp.co.prirevia.join.presentation.group.picker.GroupPickerDialogFragment
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase

class CaseDetailActivity : BaseActivity(),
    CaseDetailFragment.Listener,
    CaseLocationsFragment.LocationListener,
    TalneNoFragment.TalneNoListener,
    CaseTimestampRegistrationFragment.Listener,
    GroupPickerDialogFragment.Listener {

    /**
     * Every navigation, dialog and fragment lookup here goes through this controller, and lookups
     * only succeed for the TAG_ constants that were passed to navigateTo.
     */
    @Inject
    lateinit var singleFragmentManager: FragmentStackController

    /**
     * Starts as null; onModeChanged creates it only while none is held and finishes it for SHOW
     * and CREATE.
     */
    var actionMode: ActionMode? = null
    /**
     * Written only by onEditableChanged, which then invalidates both menus so they redraw against
     * the new value.
     */
    var optionsMenuEnabled: Boolean = true

    /**
     * The patient id is sent as the DICOM identifier, and sending to chat is always allowed from
     * this screen.
     */
    override fun onDicomsViewed(tenantId: String, patientId: String) {
        val intent = Intent(this, DicomBrowserActivity::class.java)
        intent.putExtra("can_send_dicom_to_chat", true)
        intent.putExtra("dicom_identifier", patientId)
        intent.putExtra("tenant_identifier", tenantId)
        startActivity(intent)
    }

    /**
     * The whole case is serialized into the arguments; the TAG_TIMESTAMPS_FRAGMENT tag lets
     * onPermissionDenied and onFinished find this fragment later to refetch.
     */
    override fun onTimestampsViewed(case: EmgCase) {
        val fragment = TalneNoFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("case", case)
        }
        singleFragmentManager.navigateTo(fragment, TAG_TIMESTAMPS_FRAGMENT)
    }

    /**
     * Offline, this only shows a toast and requests nothing. If the permission is already held,
     * nothing happens. Otherwise the answer arrives in onRequestPermissionsResult under the
     * ON_INITIALIZE code, which calls this method again once granted; that second pass finds the
     * permission held and stops, so the cycle does not repeat.
     */
    fun checkLocationPermission() {
        if (ConnectivityUtils.isNetworkAvailable(this)) {
            val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (!hasAllPermissions(permissions)) {
                requestPermissionsIfNeeded(permissions, REQUEST_CODE_LOCATION_PERMISSIONS_ON_INITIALIZE)
            }
        } else {
            showToast(R.string.no_connectivity)
        }
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onMenuInvalidated() {
        invalidateOptionsMenu()
    }

    /**
     * Same effect as onMenuInvalidated.
     */
    override fun onUpdateStateChanged() = invalidateOptionsMenu()

    /**
     * Only asks for confirmation; tracking continues in onAlertButtonClicked, which runs
     * checkLocationPermission for this identifier.
     */
    override fun onStartTracking() {
        val dialog = AlertDialogConfig()
        dialog.arguments = Bundle().apply {
            // This code must equal the branch in onAlertButtonClicked that starts the
            // permission check.
            putInt("alert_identifier", REQUEST_CODE_START_TRACKING_CONFIRMATION)
            putString("message", null)
            putInt("message_res_id", R.string.start_tracking_confirmation)
            putInt("title_res_id", R.string.emergency_case_tracker)
            putBoolean("is_cancellable", true)
            putBoolean("should_show_negative_button", true)
            putInt("negative_button_label_res_id", -1)
        }
        dialog.show(singleFragmentManager.fragmentManager, TAG_START_TRACKING_CONFIRMATION_DIALOG)
    }

    /**
     * Only asks for confirmation; the stop itself is made in onAlertButtonClicked through the
     * detail fragment's view model.
     */
    override fun onStopTracking() {
        val dialog = AlertDialogConfig()
        dialog.arguments = Bundle().apply {
            // This code must equal the branch in onAlertButtonClicked that stops tracking
            // through the detail fragment.
            putInt("alert_identifier", REQUEST_CODE_STOP_TRACKING_CONFIRMATION)
            putString("message", null)
            putInt("message_res_id", R.string.stop_tracking_confirmation)
            putInt("title_res_id", R.string.emergency_case_tracker)
            putBoolean("is_cancellable", true)
            putBoolean("should_show_negative_button", true)
            putInt("negative_button_label_res_id", -1)
        }
        dialog.show(singleFragmentManager.fragmentManager, TAG_STOP_TRACKING_CONFIRMATION_DIALOG)
    }

    /**
     * The flag is stored before invalidating, so the redrawn options menu and action mode see the
     * new value.
     */
    override fun onEditableChanged(editable: Boolean) {
        optionsMenuEnabled = editable
        invalidateOptionsMenu()
        actionMode?.invalidate()
    }

    /**
     * Identifiers come either from the tracking dialogs' arguments or from getAlertIdentifier; any
     * other value, including -1, matches no branch and does nothing.
     */
    override fun onAlertButtonClicked(requestCode: Int, bundle: Bundle?) {
        when (requestCode) {
            REQUEST_CODE_FINISH_ACTIVITY -> {
                finish()
            }
            REQUEST_CODE_START_TRACKING_CONFIRMATION -> {
                checkLocationPermission()
            }
            REQUEST_CODE_STOP_TRACKING_CONFIRMATION -> {
                // If no detail fragment is on the stack, the stop request is dropped.
                val fragment = getDetailFragment()
                if (fragment != null) {
                    fragment.viewModel.stopLocationTracking()
                }
            }
            REQUEST_CODE_ENABLE_LOCATION_SERVICE -> {
                startExternalActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    /**
     * Reacts only to the two reload codes that getMessageRequestCode returns. Each looks up its
     * fragment by tag and refetches, doing nothing when that fragment is absent or of another
     * type.
     */
    override fun onPermissionDenied(requestCode: Int) {
        if (requestCode == REQUEST_CODE_RELOAD_LOCATIONS) {
            val fragment = singleFragmentManager.findFragment(TAG_LOCATIONS_FRAGMENT)
            val locationsFragment = fragment as? CaseLocationsFragment
            locationsFragment?.viewModel?.fetchLocations()
        } else if (requestCode == REQUEST_CODE_RELOAD_TIMESTAMPS) {
            val fragment = singleFragmentManager.findFragment(TAG_TIMESTAMPS_FRAGMENT)
            val timestampsFragment = fragment as? TalneNoFragment
            timestampsFragment?.viewModel?.fetchTimestamps()
        }
    }

    override fun onSelectGroupRequested() {
        GroupPickerDialogFragment().show(singleFragmentManager.fragmentManager, TAG_SELECT_GROUP_DIALOG)
    }

    /**
     * Unlike the timestamps screen, this one receives only the case id, not the serialized case.
     */
    override fun onLocationsViewed(case: EmgCase) {
        val caseIdentifier: String = case.emgCaseId
        val fragment = CaseLocationsFragment()
        fragment.arguments = Bundle().apply {
            putString("case_identifier", caseIdentifier)
        }
        singleFragmentManager.navigateTo(fragment, TAG_LOCATIONS_FRAGMENT)
    }

    /**
     * The group is applied only while the form's contact section is visible; otherwise the
     * selection is ignored.
     */
    override fun onGroupSelected(group: Group) {
        val detailFragment = getDetailFragment()
        detailFragment?.let {
            if (it.viewModel.formState.contactVisible.get()) {
                val formState = it.viewModel.formState
                // The group name is stored as rawOnset before updateOnsetSpan runs, so the span is
                // built from the new name; the group's jid is stored last.
                formState.rawOnset = group.name
                formState.updateOnsetSpan()
                it.viewModel.formState.groupId = group.jid
            }
        }
    }

    /**
     * A group whose jid is null opens nothing.
     */
    override fun onGroupChatSelected(groupChat: Group) {
        val groupChatJid = groupChat.jid
        if (groupChatJid != null) {
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("chat_jid", groupChatJid)
            startActivity(intent)
        }
    }

    /**
     * ON_INITIALIZE counts a permission as granted if this result grants it or it is already held,
     * then re-runs checkLocationPermission, which checks connectivity again. ON_VIEW_LOCATIONS
     * only counts a grant in this result and then clears the locations fragment's completed value.
     * Any other code goes to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_LOCATION_PERMISSIONS_ON_INITIALIZE -> {
                val permissionList = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
                val permissionsGranted = permissionList.all {
                    hasGrantedPermission(it, permissions, grantResults) || hasPermission(it)
                }
                if (permissionsGranted) {
                    checkLocationPermission()
                }
            }

            REQUEST_CODE_LOCATION_PERMISSIONS_ON_VIEW_LOCATIONS -> {
                if (hasGrantedPermission(Manifest.permission.ACCESS_FINE_LOCATION, permissions, grantResults)) {
                    val fragment = singleFragmentManager.findFragment(TAG_LOCATIONS_FRAGMENT)
                    val locationsFragment = fragment as? CaseLocationsFragment
                    locationsFragment?.viewModel?.completed?.value = null
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The stack is popped before the lookup, so the timestamps list is refreshed only if that
     * fragment is still found afterwards.
     */
    override fun onFinished() {
        singleFragmentManager.popAllImmediately()
        val fragment = singleFragmentManager.findFragment(TAG_TIMESTAMPS_FRAGMENT)
        val timestampsFragment = fragment as? TalneNoFragment
        timestampsFragment?.viewModel?.fetchTimestamps()
    }

    /**
     * The answer is handled in onRequestPermissionsResult under
     * REQUEST_CODE_LOCATION_PERMISSIONS_ON_VIEW_LOCATIONS.
     */
    override fun onFragmentReady() {
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_LOCATION_PERMISSIONS_ON_VIEW_LOCATIONS)
    }

    /**
     * Maps titleResId 3 to the timestamp reload code and 4 to the location reload code; any other
     * value gives -1, which no branch in onPermissionDenied matches.
     */
    override fun getMessageRequestCode(message: UiMessage): Int {
        return when (message.titleResId) {
            3 -> REQUEST_CODE_RELOAD_TIMESTAMPS
            4 -> REQUEST_CODE_RELOAD_LOCATIONS
            else -> -1
        }
    }

    /**
     * Only titleResId 2 yields the finish code; -1 for everything else matches nothing in
     * onAlertButtonClicked.
     */
    override fun getAlertIdentifier(message: UiMessage): Int {
        return if (message.titleResId == 2) REQUEST_CODE_FINISH_ACTIVITY else -1
    }

    override fun onCaseChanged(case: EmgCase) {
        singleFragmentManager.navigateTo(CaseTimestampRegistrationFragment.newInstance(case), TAG_TIMESTAMP_REGISTRATION_FRAGMENT)
    }

    /**
     * If the activity was opened with a group identifier, that value is passed on under
     * KEY_GROUP_CHAT_IDENTIFIER, a different key. The activity finishes in both cases.
     */
    override fun onCaseRegistered(caseId: String) {
        getCaseCreationGroupIdentifier()?.let { groupChatId ->
            startActivity(
                Intent(this, CaseTimestampRegistrationActivity::class.java)
                    .putExtra(KEY_GROUP_CHAT_IDENTIFIER, groupChatId)
            )
        }
        finish()
    }

    /**
     * The menu is invalidated for every mode. EDIT starts an action mode only when none is held,
     * so repeated EDIT calls do not stack them, and it leaves the subtitle unchanged. SHOW and
     * CREATE finish any action mode and set their own subtitle.
     */
    override fun onModeChanged(mode: Mode) {
        invalidateOptionsMenu()
        when (mode) {
            Mode.SHOW -> {
                actionMode?.finish()
                setActionBarSubtitle(R.string.patient_info)
            }
            Mode.EDIT -> {
                if (actionMode == null) {
                    actionMode = startSupportActionMode(CaseDetailActionModeCallback(this))
                }
            }
            Mode.CREATE -> {
                actionMode?.finish()
                setActionBarSubtitle(R.string.registration)
            }
        }
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    /**
     * Paired with onProgressHidden, which dismisses the dialog shown here.
     */
    override fun onCancelled() {
        showProgressDialog()
    }

    override fun onProgressHidden() {
        dismissProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ToolbarContainerBinding>(this, R.layout.activity_fragment_container)
        setHomeButtonEnabled(true)
        // ADJUST_RESIZE resizes the window when the soft keyboard opens, so the form is not
        // covered.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The title map is registered before any navigation and is keyed by the same tags used in
        // navigateTo.
        singleFragmentManager.setTitleResIds(
            mapOf(
                TAG_DETAIL_FRAGMENT to R.string.patient_info,
                TAG_LOCATIONS_FRAGMENT to R.string.view_location,
                TAG_TIMESTAMPS_FRAGMENT to R.string.time_stamp,
                TAG_TIMESTAMP_REGISTRATION_FRAGMENT to R.string.emergency_case_event
            )
        )
        // When the controller already has a current fragment, as with a restored stack, no second
        // detail fragment is pushed.
        if (singleFragmentManager.currentFragment() == null) {
            showCaseDetail()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The detail screen is rebuilt only when the new intent points at another case
        if (getCaseCreationGroupIdentifier() != intent.getStringExtra(KEY_CASE_CREATION_GROUP_IDENTIFIER) ||
            (getIntent().getSerializableExtra(KEY_CASE) as? EmgCase) != (intent.getSerializableExtra(KEY_CASE) as? EmgCase) ||
            getIntent().getStringExtra(KEY_CASE_IDENTIFIER) != intent.getStringExtra(KEY_CASE_IDENTIFIER) ||
            getDetailFragment() == null
        ) {
            // This must come before showCaseDetail, which reads its extras from intent.
            setIntent(intent)
            // The old stack is cleared so the new detail fragment is not pushed on top of the
            // previous case's screens.
            singleFragmentManager.resetStack()
            showCaseDetail()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button closes the whole activity instead of popping a single fragment.
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Only non-null extras are copied, so the fragment sees missing keys rather than null values.
     * start supplies only the group identifier, so on that path both case keys are missing.
     */
    fun showCaseDetail() {
        val emergencyCase = intent.getSerializableExtra(KEY_CASE) as? EmgCase
        val emergencyCaseIdentifier = intent.getStringExtra(KEY_CASE_IDENTIFIER)
        val groupChatIdentifier = getCaseCreationGroupIdentifier()
        val fragment = CaseDetailFragment()
        fragment.arguments = Bundle().apply {
            if (emergencyCase != null) {
                putSerializable(KEY_CASE, emergencyCase)
            }
            if (emergencyCaseIdentifier != null) {
                putString(KEY_CASE_IDENTIFIER, emergencyCaseIdentifier)
            }
            if (groupChatIdentifier != null) {
                putString(KEY_CASE_CREATION_GROUP_IDENTIFIER, groupChatIdentifier)
            }
        }
        singleFragmentManager.navigateTo(fragment, TAG_DETAIL_FRAGMENT)
    }

    /**
     * Returns null when the intent lacks this extra; onCaseRegistered, onNewIntent and
     * showCaseDetail all rely on it.
     */
    fun getCaseCreationGroupIdentifier(): String? {
        return intent.getStringExtra(KEY_CASE_CREATION_GROUP_IDENTIFIER)
    }

    /**
     * Returns null when nothing is registered under the detail tag or it is not a
     * CaseDetailFragment.
     */
    fun getDetailFragment(): CaseDetailFragment? {
        val fragment = singleFragmentManager.findFragment(TAG_DETAIL_FRAGMENT)
        return fragment as? CaseDetailFragment
    }

    /**
     * Dispatch in onAlertButtonClicked, onPermissionDenied and onRequestPermissionsResult is done
     * purely by these values, so every request code must stay distinct; each tag must match what
     * was passed to navigateTo or show.
     */
    companion object {
        private const val TAG_DETAIL_FRAGMENT = "detail"
        private const val TAG_LOCATIONS_FRAGMENT = "locations"
        private const val TAG_TIMESTAMPS_FRAGMENT = "timestamps"
        private const val TAG_SELECT_GROUP_DIALOG = "select_group_dialog"
        private const val TAG_STOP_TRACKING_CONFIRMATION_DIALOG = "confirm_stop_tracking_dialog"
        private const val TAG_START_TRACKING_CONFIRMATION_DIALOG = "confirm_start_tracking_dialog"
        private const val TAG_TIMESTAMP_REGISTRATION_FRAGMENT = "create_timestamp"
        private const val KEY_CASE_CREATION_GROUP_IDENTIFIER = "case_creation_group_identifier"
        private const val KEY_GROUP_CHAT_IDENTIFIER = "group_chat_identifier"
        private const val KEY_CASE = "existing_case"
        private const val KEY_CASE_IDENTIFIER = "existing_case_identifier"
        private const val REQUEST_CODE_LOCATION_PERMISSIONS_ON_INITIALIZE = 2163
        private const val REQUEST_CODE_RELOAD_TIMESTAMPS = 1748
        private const val REQUEST_CODE_RELOAD_LOCATIONS = 1657
        private const val REQUEST_CODE_LOCATION_PERMISSIONS_ON_VIEW_LOCATIONS = 1966
        private const val REQUEST_CODE_STOP_TRACKING_CONFIRMATION = 1637
        private const val REQUEST_CODE_START_TRACKING_CONFIRMATION = 1709
        private const val REQUEST_CODE_ENABLE_LOCATION_SERVICE = 1647
        private const val REQUEST_CODE_FINISH_ACTIVITY = 1560

        /**
         * JvmStatic exposes this as a static method to Java callers. Only the group identifier is
         * passed, so the detail fragment opens without a case or case id.
         */
        @JvmStatic
        fun start(activity: Activity, caseCreationGroupIdentifier: String) {
            activity.startActivity(
                Intent(activity, CaseDetailActivity::class.java).putExtra(KEY_CASE_CREATION_GROUP_IDENTIFIER, caseCreationGroupIdentifier)
            )
        }
    }
}
