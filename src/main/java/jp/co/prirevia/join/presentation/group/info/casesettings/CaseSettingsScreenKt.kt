/*
 * Renders a group's case settings screen. It collects the settings, the UI state and the admin
 * flag from CaseSettingsViewModel, then shows a placeholder, content or error layout for that
 * state. Two editing dialogs lead to a confirmation step: a positive button sets a pending
 * confirmationDialogOption, and confirming it calls viewModel.updateSettings with a copy of the
 * current settings that changes only that field. One-shot view-model events become NavHostHelper
 * calls or back navigation. Group notifications re-fetch the role or close the screen, and each
 * resume refreshes the role and applies a protocol id returned from the picker.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import colors.JoinAppBarContentColor
import app.settings.DialogOption
import app.settings.NavHostHelper
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.APIErrorLayout
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinDropDownDialog
import jp.co.prirevia.join.presentation.common.compose.NavHostState
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.common.compose.ObserveOnEvent
import jp.co.prirevia.join.presentation.common.compose.consumeResult
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.group.info.closeIfGroupGone
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import jp.co.prirevia.join.theme.themedBackground
import kotlinx.coroutines.flow.collectLatest
import unnamed.JoinRadioGroupDialog

@Composable
fun CaseSettingsScreen(
    navHostState: NavHostState,
    onBackPressed: () -> Unit,
    onKicked: () -> Unit,
    onDefaultProtocolClick: (String) -> Unit,
    viewModel: CaseSettingsViewModel
) {
    // Captured here because string lookups happen inside callbacks and the event collector, which
    // cannot read composition locals themselves.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The initial null means group stays null until the settings flow emits, so role notifications
    // that arrive before that are ignored.
    val group by viewModel.settingsFlow.collectAsState(initial = null)
    // collectAsState without an initial value works only on a StateFlow. Callbacks below read
    // uiStateFlow.value directly to get the newest state rather than the one captured at
    // composition.
    val screenState by viewModel.uiStateFlow.collectAsState()
    val isLocalUserAdmin by viewModel.isAdminFlow.collectAsState()

    // All four flags use rememberSaveable, so an open dialog, the dropdown expansion and a pending
    // confirmation are restored after recreation. The stored values therefore have to be saveable.
    var automaticCloseDialogShowing by rememberSaveable { mutableStateOf(false) }
    var caseReopenDialogShowing by rememberSaveable { mutableStateOf(false) }
    var isAutomaticCloseDropDownExpanded by rememberSaveable { mutableStateOf(false) }
    var confirmationDialogOption by rememberSaveable { mutableStateOf<DialogOption?>(null) }

    // Keyed on the events flow, so the collector restarts only when the view model exposes a
    // different flow. collectLatest cancels the handling of an event if a newer one arrives before
    // it finishes.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is GroupInfoEvent.Message -> NavHostHelper.setNavHostTitle(
                    context, event.stringId, "context.getString(event.stringId)", navHostState
                )

                is GroupInfoEvent.Error -> when (event.errorCode) {
                    -2 -> NavHostHelper.setNavHostTitle(
                        context, R.string.no_connectivity, "context.getString(R.string.no_connectivity)", navHostState
                    )

                    // Each error code picks a message resource, and code 40 is the only error that
                    // also leaves the screen. Codes other than -2, 40 and 49 fall back to
                    // err_msg_unknown_error.
                    40 -> {
                        NavHostHelper.setNavHostTitle(
                            context,
                            R.string.join_error_no_group_member,
                            "context.getString(R.stri\u2026in_error_no_group_member)",
                            navHostState
                        )
                        onBackPressed()
                    }

                    49 -> NavHostHelper.setNavHostTitle(
                        context,
                        R.string.join_group_admin_error,
                        "context.getString(R.string.join_group_admin_error)",
                        navHostState
                    )

                    else -> NavHostHelper.setNavHostTitle(
                        context,
                        R.string.err_msg_unknown_error,
                        "context.getString(R.string.err_msg_unknown_error)",
                        navHostState
                    )
                }

                // Idle closes the screen the same way the app-bar back button does. Any other
                // event type is ignored.
                GroupInfoEvent.Idle -> onBackPressed()

                else -> {}
            }
        }
    }

    val showAutomaticCloseDialog: () -> Unit = { automaticCloseDialogShowing = true }
    val showCaseReopenDialog: () -> Unit = { caseReopenDialogShowing = true }
    val dismissAutomaticCloseDialog: () -> Unit = { automaticCloseDialogShowing = false }
    val dismissCaseReopenDialog: () -> Unit = { caseReopenDialogShowing = false }
    val setAutomaticDropdownExpandState: (Boolean) -> Unit = { isAutomaticCloseDropDownExpanded = it }
    // The cast assumes Success, since the show lambdas are passed only to
    // CaseSettingsScreenContent. Choosing the value already saved queues nothing; for example,
    // picking the option whose value equals closeAfter sends no update.
    val onAutomaticCloseDialogPositiveButtonClick: (AutomaticCloseOption) -> Unit = { option ->
        val state = screenState as CaseSettingsResult.Success
        if (option.value != state.caseSettings.closeAfter) {
            // A non-null value is what makes the JoinAlertDialog at the end appear. Nothing is
            // saved at this point.
            confirmationDialogOption = option
        }
    }

    // Same rule as the auto-close handler, compared against allowReopen instead of closeAfter.
    val onReopenDialogPositiveButtonClick: (CaseReopenOption) -> Unit = { option ->
        val state = screenState as CaseSettingsResult.Success
        if (option.value != state.caseSettings.allowReopen) {
            confirmationDialogOption = option
        }
    }
    // Passed as onInteractionCompleted, so any finish of the confirmation dialog clears the
    // pending option.
    val dismissConfirmationDialog: () -> Unit = { confirmationDialogOption = null }

    // Reads uiStateFlow.value rather than screenState, so the copy starts from the newest settings
    // at confirm time. Only the matching field changes, and any other DialogOption subtype is
    // ignored.
    val updateSettings: (DialogOption) -> Unit = { dialogOption ->
        if (dialogOption is AutomaticCloseOption) {
            val state = viewModel.uiStateFlow.value as CaseSettingsResult.Success
            viewModel.updateSettings(state.caseSettings.copy(closeAfter = dialogOption.value))
        } else if (dialogOption is CaseReopenOption) {
            val state = viewModel.uiStateFlow.value as CaseSettingsResult.Success
            viewModel.updateSettings(state.caseSettings.copy(allowReopen = dialogOption.value))
        }
    }


    // remember builds one observer for the life of this composition, so GroupNotificationObserver
    // gets the same object on every recomposition. Because group is a delegated State, reading it
    // inside the object returns the latest emitted value, not the value at creation.
    val groupActionObserver by
        remember {
            mutableStateOf(object : GroupActionNotificationHandler.GroupActionObserver {
                override fun onInvitationReceived() = Unit

                override fun onMemberChanged() = Unit

                // onKicked fires only when the group is no longer kept on the device.
                override fun onGroupKicked() {
                    viewModel.closeIfGroupGone(viewModel.settingsFlow) { onKicked() }
                }

                override fun onRoleChanged(groupId: String, adminUserId: String) {
                    // Notifications for other groups are dropped. Until settings have loaded,
                    // group is null and every role change is dropped.
                    if (groupId != group?.id) {
                        return
                    }
                    if (adminUserId != viewModel.group?.id) {
                        return
                    }
                    // Only the role is re-fetched here; the settings are not reloaded.
                    viewModel.getGroupRole()
                }
            })
        }
    GroupNotificationObserver(observer = groupActionObserver)

    // Runs on every ON_RESUME, including the return from the protocol picker. The role is
    // refreshed and any pending "selected_protocol_id" result is consumed and applied.
    ObserveOnEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner, observationBlock = {
        viewModel.getGroupRole()
        navHostState.navController.consumeResult<String>("selected_protocol_id") { protocolId ->
            val state = viewModel.uiStateFlow.value as CaseSettingsResult.Success
            val caseSettings = state.caseSettings
            // "none_protocol_id" maps back to null. This mirrors the click handler, which sends
            // that sentinel when defaultProtocolId is null: a null default goes out as
            // "none_protocol_id" and, if kept, is stored again as null.
            viewModel.updateSettings(caseSettings.copy(defaultProtocolId = if (protocolId == "none_protocol_id") null else protocolId))
        }
    })

    // Crossfade animates between the Empty, Success and Error layouts whenever screenState
    // changes.
    Scaffold(topBar = {
        JoinAppBar(
            title = stringResource(R.string.join_cases_settings_title),
            navigationIcon = {
                IconButton(onClick = { onBackPressed() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = JoinAppBarContentColor,
        )
    }, backgroundColor = MaterialTheme.colors.themedBackground) { paddingValues ->
        Crossfade(targetState = screenState, modifier = Modifier.padding(paddingValues)) { state ->
            when (state) {
                // Empty shows a padded placeholder, and the final else branch draws nothing for
                // any other result.
                CaseSettingsResult.Empty -> CaseSettingsPlaceHolder(Modifier.padding(16.dp))

                is CaseSettingsResult.Success -> CaseSettingsScreenContent(
                    state.caseSettings,
                    state.defaultProtocol,
                    isLocalUserAdmin,
                    showAutomaticCloseDialog,
                    { onDefaultProtocolClick(state.caseSettings.defaultProtocolId ?: "none_protocol_id") },
                    showCaseReopenDialog
                )

                is CaseSettingsResult.Error -> when (state.errorCode) {
                    -2 -> NoConnectionLayout()

                    // Only -2 and 40 get dedicated layouts. Every other code, 49 included, shows
                    // the generic unknown-error layout when it arrives as state.
                    40 -> APIErrorLayout(
                        stringResource(R.string.error),
                        stringResource(R.string.join_error_no_group_member)
                    )

                    else -> APIErrorLayout(
                        stringResource(R.string.error),
                        stringResource(R.string.err_msg_unknown_error)
                    )
                }

                else -> {}
            }
        }
    }

    // Options map each enum id to its localized title. The current choice is found by matching
    // closeAfter against each option's value, and DISABLE is the initial choice when no value
    // matches.
    if (automaticCloseDialogShowing) {
        val state = screenState as CaseSettingsResult.Success
        val mapItems = AutomaticCloseOption.values().associate { it.id to context.getString(it.title) }
        val selectedOption = AutomaticCloseOption.values().associateBy { it.value }[state.caseSettings.closeAfter]
        // Expansion is held by this screen rather than the dialog, so it survives recreation with
        // the other flags. A selected id that matches no option falls back to DISABLE.
        JoinDropDownDialog(
            title = stringResource(R.string.join_cases_settings_close),
            positiveButtonLabel = stringResource(R.string.ok),
            negativeButtonLabel = stringResource(R.string.cancel),
            options = mapItems,
            initialValue = selectedOption?.id ?: AutomaticCloseOption.DISABLE.id,
            isCancelable = false,
            isExpanded = isAutomaticCloseDropDownExpanded,
            onDismissDialog = dismissAutomaticCloseDialog,
            onExpandChange = setAutomaticDropdownExpandState,
            onPositiveButtonClick = { selectedId ->
                val option = AutomaticCloseOption.values().associateBy { it.id }[selectedId] ?: AutomaticCloseOption.DISABLE
                onAutomaticCloseDialogPositiveButtonClick(option)
            }
        )
    }

    // Same lookup pattern as the auto-close dialog, keyed on allowReopen and shown as a radio
    // group instead of a dropdown.
    if (caseReopenDialogShowing) {
        val state = screenState as CaseSettingsResult.Success

        val mapItems = CaseReopenOption.values().associate { it.id to context.getString(it.title) }
        val selectedOption = CaseReopenOption.values().associateBy { it.value }[state.caseSettings.allowReopen]

        JoinRadioGroupDialog(
            title = stringResource(R.string.join_cases_reopen_action),
            positiveButtonLabel = stringResource(R.string.ok),
            negativeButtonLabel = stringResource(R.string.cancel),
            onDismissDialog = dismissCaseReopenDialog,
            initialValue = selectedOption?.id ?: CaseReopenOption.DISABLE.id,
            options = mapItems,
            onPositiveButtonClick = {
                val option = CaseReopenOption.values().associateBy { option -> option.id }[it] ?: CaseReopenOption.DISABLE
                onReopenDialogPositiveButtonClick(option)
            }
        )
    }

    // Copied into a local because a delegated var cannot be smart-cast to non-null.
    val confirmationOption = confirmationDialogOption
    if (confirmationOption != null) {
        // The message is chosen by subtype. An AutomaticCloseOption uses the auto-close template,
        // and any other option is cast to CaseReopenOption; in both cases the option title is
        // inserted in lowercase.
        val caseSettingsOption = confirmationOption as? AutomaticCloseOption
        val message =
            if (caseSettingsOption != null) {
                context.getString(
                    R.string.join_group_settings_case_confirmation_auto_close, context.getString(caseSettingsOption.title).lowercase()
                )
            } else {
                val caseReopenOption = confirmationOption as CaseReopenOption
                context.getString(R.string.join_group_settings_case_confirmation_reopen, context.getString(caseReopenOption.title).lowercase())
            }
        // The positive button re-reads confirmationDialogOption when clicked and passes it to
        // updateSettings. Clearing it through onInteractionCompleted hides this dialog.
        JoinAlertDialog(
            title = stringResource(R.string.join_group_settings_case_confirmation_title),
            message = message,
            positiveButtonLabel = stringResource(R.string.join_proceed),
            negativeButtonLabel = stringResource(R.string.cancel),
            onInteractionCompleted = dismissConfirmationDialog,
            onPositiveButtonClick = { updateSettings(confirmationDialogOption!!) }
        )
    }
}
