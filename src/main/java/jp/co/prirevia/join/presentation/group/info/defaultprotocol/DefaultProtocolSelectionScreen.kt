/*
 * Lets the user pick a group's default protocol from a searchable list, confirm it in a dialog,
 * and hand the chosen id back to the previous navigation destination. The view model's uiState,
 * protocols and protocolName flows drive what is drawn, and the app bar's search text is written
 * back into mutableProtocolName to update the filter keyword. Tapping a row stores the pair in
 * viewModel.selectedProtocol and opens the dialog. Confirming writes the id into the previous back
 * stack entry's savedStateHandle and goes back, while finishing the dialog clears the selection. A
 * group notification observer can close the screen on kick or on a matching role change.
 */
package jp.co.prirevia.join.presentation.group.info.defaultprotocol

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.APIErrorLayout
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.NavHostState
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.group.info.closeIfGroupGone
import jp.co.prirevia.join.presentation.group.info.GroupInfoResult
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler

@Composable
fun DefaultProtocolSelectionScreen(
    navHostState: NavHostState,
    onBackPressed: () -> Unit,
    onKicked: () -> Unit,
    viewModel: DefaultProtocolViewModel
) {
    val groupInformationState = viewModel.uiState.collectAsState()
    val protocols = viewModel.protocols.collectAsState()
    val filterKeyword = viewModel.protocolName.collectAsState()
    // rememberSaveable keeps only the dialog flag across recreation; the chosen pair itself lives
    // in the view model.
    var confirmationDialogShowing by rememberSaveable { mutableStateOf(false) }
    // The selection is stored before the dialog opens, because the dialog's message and positive
    // action both read viewModel.selectedProtocol.
    fun showConfirmationDialog(selectedProtocol: Pair<String, String>) {
        viewModel.selectedProtocol = selectedProtocol
        confirmationDialogShowing = true
    }
    // Both values are cleared together so a later dialog never shows or submits an earlier choice.
    fun dismissConfirmationDialog() {
        viewModel.selectedProtocol = null
        confirmationDialogShowing = false
    }
    // Hands the chosen protocol id back to the previous screen, then leaves.
    fun setResult(selectedId: String?) {
        // A null id is mapped to the same "none_protocol_id" key used by the appended none row, so
        // the previous screen always receives a string.
        val selectedId = selectedId ?: "none_protocol_id"
        val previousBackStackEntry =
            navHostState.navController.previousBackStackEntry?.savedStateHandle
        // With no previous entry the result is silently dropped, but onBackPressed below still
        // runs.
        previousBackStackEntry?.set("selected_protocol_id", selectedId)
        onBackPressed()
    }

    // remember keeps a single observer object across recompositions, so GroupNotificationObserver
    // is not handed a new instance each time; it captures the viewModel and callbacks from the
    // first composition.
    val observer by remember {
        mutableStateOf(object : GroupActionNotificationHandler.GroupActionObserver {
            override fun onGroupKicked() {
                // The decision to close is delegated to closeIfGroupGone with the protocol flow,
                // with onKicked as the close action.
                viewModel.closeIfGroupGone(viewModel.groupProtocolFlow) { onKicked() }
            }

            override fun onRoleChanged(groupId: String, adminUserId: String) {
                if (groupId != viewModel.groupId) {
                    return
                }
                // If defaultProtocol or its id is null, the let block is skipped and the screen
                // stays open; otherwise it goes back only when adminUserId equals that id.
                viewModel.defaultProtocol?.id?.let {
                    if (adminUserId != it) {
                        return
                    }
                    onBackPressed()
                }
            }

            override fun onInvitationReceived() {
                // Do Nothing
            }

            override fun onMemberChanged() {
                // Do Nothing
            }
        })
    }

    GroupNotificationObserver(observer = observer)

    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.join_cases_settings_default_protocol),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(onClick = { onBackPressed() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                searchEnable = true,
                onQueryChanged = {
                    viewModel.mutableProtocolName.value = it
                }
            )
        },
        backgroundColor = MaterialTheme.colors.background
    ) { paddingValues ->
        when (val stateValue = groupInformationState.value) {
            GroupInfoResult.Loading -> {
                // The placeholder uses a fixed 16dp padding instead of the scaffold's
                // paddingValues.
                ProtocolSelectionPlaceHolder(modifier = Modifier.padding(16.dp))
            }
            GroupInfoResult.Success -> {
                val nullOption = Pair(
                    "none_protocol_id",
                    stringResource(id = R.string.none)
                )

                // The none option always goes last, e.g. [("p1","A")] becomes [("p1","A"),
                // ("none_protocol_id", none text)], before the filter keyword is applied by the
                // content.
                val protocolList = protocols.value + nullOption
                // The current default protocol id is passed as the only disabled key.
                ProtocolSelectionScreenContent(
                    protocols = protocolList,
                    disabledOptionKeys = listOf(viewModel.defaultProtocolId),
                    filterKeyword = filterKeyword.value,
                    modifier = Modifier.padding(paddingValues),
                    onProtocolClick = ::showConfirmationDialog
                )
            }
            is GroupInfoResult.Error -> {
                // Error code -2 shows the no-connection layout, 40 the no-group-member message,
                // and any other code the generic unknown-error message.
                when (stateValue.errorCode) {
                    -2 -> NoConnectionLayout()
                    40 -> {
                        APIErrorLayout(
                            errorTitle = stringResource(id = R.string.error),
                            errorDescription = stringResource(id = R.string.join_error_no_group_member)
                        )
                    }
                    else -> {
                        APIErrorLayout(
                            errorTitle = stringResource(id = R.string.error),
                            errorDescription = stringResource(id = R.string.err_msg_unknown_error)
                        )
                    }
                }
            }
            else -> {}
        }
    }

    // The dialog is drawn outside the Scaffold, so it overlays whichever state is showing; its
    // message falls back to the nil text when no protocol is stored.
    if (confirmationDialogShowing) JoinAlertDialog(
        title = stringResource(id = R.string.join_group_settings_case_confirmation_title),
        message = viewModel.selectedProtocol?.let {
            stringResource(
                id = R.string.join_group_settings_case_confirmation_def_protocol,
                it.second
            )
        } ?: stringResource(id = R.string.join_group_settings_case_confirmation_def_protocol_nil),
        positiveButtonLabel = stringResource(id = R.string.join_proceed),
        onPositiveButtonClick = { setResult(viewModel.selectedProtocol?.first) },
        onInteractionCompleted = ::dismissConfirmationDialog,
        negativeButtonLabel = stringResource(id = R.string.cancel)
    )
}
