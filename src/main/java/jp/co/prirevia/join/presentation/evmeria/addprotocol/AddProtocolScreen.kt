/*
 * Shows a group's protocols, filters them by search text sent from the host, and lets the user add
 * one after confirming it. If more than one protocol is already added, it then offers to make the
 * new one the main protocol. View model flows are collected as state. A LaunchedEffect turns the
 * view model's event list into snackbars, back navigation or dialogs, then removes each handled
 * event. A lifecycle observer attaches a QueryChangeListener only while the screen is resumed, and
 * the NavGraphBuilder extension places the screen on its route.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.LoadingItemAsDialog
import jp.co.prirevia.join.presentation.common.compose.highlightTexts
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.prileto.StringCallback

@Composable
internal fun AddProtocolScreen(
    viewModel: AddProtocolViewModel = viewModel(),
    registerOnQueryChangedCallBack: (StringCallback) -> Unit,
    unregisterOnQueryChangedCallBack: () -> Unit,
    showSnackbar: (String) -> Unit = {},
    onBackPress: () -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenState by viewModel.state.collectAsState()
    val searchKeyword by viewModel.text.collectAsState()
    // The chosen protocol is kept in the view model's errorMessage flow, written through
    // mutableErrorMessage by showConfirmationDialog. Both the add dialog and the main-protocol
    // dialog read the same value, so the main update targets the item that was just added.
    val selectedProtocol by viewModel.errorMessage.collectAsState()
    val isProtocolAddInProgress by viewModel.isLoading.collectAsState()
    val isMainProtocolUpdateInProgress by viewModel.isSubmitting.collectAsState()
    // rememberSaveable restores an open dialog after a configuration change. The dialogs below
    // dereference selectedProtocol with !!, so these flags should only turn true once a protocol
    // is stored in the view model.
    var isProtocolAddDialogShowing by rememberSaveable { mutableStateOf(false) }
    var isAllProtocolsAddedDialogShowing by rememberSaveable { mutableStateOf(false) }
    var isMainProtocolUpdateDialogShowing by rememberSaveable { mutableStateOf(false) }

    val addProtocol: (ProtocolItem) -> Unit = { viewModel.addProtocol(it) }
    val showConfirmationDialog: (ProtocolItem) -> Unit = {
        viewModel.mutableErrorMessage.update { _ -> it }
        isProtocolAddDialogShowing = true
    }
    val dismissConfirmationDialog = { isProtocolAddDialogShowing = false }
    val showSnackbarAndGoBack: (String) -> Unit = {
        showSnackbar(it)
        onBackPress()
    }
    val showAllProtocolAddedDialog: () -> Unit = { isAllProtocolsAddedDialogShowing = true }
    val dismissAllProtocolAddedDialog = { isAllProtocolsAddedDialogShowing = false }
    val showMainProtocolUpdateDialog = { isMainProtocolUpdateDialogShowing = true }
    val dismissMainProtocolUpdateDialog = { isMainProtocolUpdateDialogShowing = false }
    val updateMainProtocol: (ProtocolItem) -> Unit = { viewModel.updateMainProtocol(it) }
    // remember keeps a single listener instance, so the same object is handed to the host on every
    // ON_RESUME.
    val onQueryChangedCallBack = remember { QueryChangeListener(viewModel) }

    // Keyed on a constant, so it starts once when the screen enters composition. collectLatest
    // cancels the handling of an older list as soon as a newer list is emitted.
    LaunchedEffect(true) {
        viewModel.protocols.collectLatest { messages ->
            messages.forEach { event ->
                when (event.code) {
                    // adding the protocol failed
                    1000 -> {
                        // For failure codes the content must be an Int, or the cast throws
                        // ClassCastException. For example, content -2 shows the no_connectivity
                        // snackbar and then navigates back.
                        when (event.content as Int) {
                            -2 ->
                                showSnackbarAndGoBack(context.getString(R.string.no_connectivity))

                            40 ->
                                showSnackbarAndGoBack(
                                    context.getString(R.string.you_dont_belong_to_this_join_group)
                                )

                            // This is the only add failure that keeps the user on this screen,
                            // showing a non-cancelable dialog instead of leaving.
                            68 ->
                                showAllProtocolAddedDialog()

                            else ->
                                showSnackbarAndGoBack(context.getString(R.string.err_msg_unknown_error))
                        }
                    }

                    // protocol added
                    1001 -> {
                        // Casts the current state to Success. The main-protocol prompt appears
                        // only when more than one protocol id is already recorded: a size of 2
                        // prompts, a size of 1 does not.
                        if ((screenState as AddProtocolScreenState.Success).alreadyAddedProtocolIds.size > 1) {
                            showMainProtocolUpdateDialog()
                        }
                    }

                    // setting the main protocol failed
                    1002 -> {
                        // Unlike add failures, only code 40 leaves the screen here. Every other
                        // error shows a snackbar and keeps the list open.
                        when (event.content as Int) {
                            -2 ->
                                showSnackbar(context.getString(R.string.no_connectivity))

                            40 ->
                                showSnackbarAndGoBack(
                                    context.getString(R.string.you_dont_belong_to_this_join_group)
                                )

                            72 ->
                                showSnackbar(context.getString(R.string.join_error_update_close_case))

                            79 ->
                                showSnackbar(context.getString(R.string.join_error_cases_already_main_protocol))

                            71 ->
                                showSnackbar(context.getString(R.string.user_modification_unauthorized))

                            else ->
                                showSnackbar(context.getString(R.string.err_msg_unknown_error))
                        }
                    }

                    // main protocol updated
                    1003 ->
                        showSnackbar(
                            context.getString(
                                R.string.join_cases_timeline_event_main_protocol_updated,
                                event.content as String
                            )
                        )

                    else -> {}
                }

                // Dropping every event with the handled code stops a later emission of the same
                // list from replaying it. Any other queued event sharing that code is dropped as
                // well.
                viewModel.mutableProtocols.update { list -> list.filter { it.code != event.code } }
            }
        }
    }

    // The host's query callback is active only between ON_RESUME and ON_PAUSE, so search text
    // reaches this screen only while it is in the foreground. onDispose detaches the observer when
    // the screen leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    registerOnQueryChangedCallBack(onQueryChangedCallBack)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    unregisterOnQueryChangedCallBack()
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Success shows the filtered list and Initial shows a placeholder. Any other state renders
    // nothing.
    Crossfade(targetState = screenState) { state ->
        when (state) {
            AddProtocolScreenState.Initial -> AddProtocolScreenPlaceHolder(Modifier.padding(16.dp))

            is AddProtocolScreenState.Success -> {
                AddProtocolScreenContent(
                    protocols = state.groupProtocols,
                    filterKeyword = searchKeyword,
                    alreadyAddedProtocolIds = state.alreadyAddedProtocolIds
                ) {
                    // Taps are ignored while an add or main-protocol update is running, so no
                    // confirmation dialog opens over the loading overlay.
                    if (!isProtocolAddInProgress && !isMainProtocolUpdateInProgress) {
                        showConfirmationDialog(it)
                    }
                }
            }

            else -> {}
        }
    }

    // Stays up while either request runs, covering both the add call and the main-protocol update.
    if (isProtocolAddInProgress || isMainProtocolUpdateInProgress) {
        LoadingItemAsDialog()
    }
    if (isProtocolAddDialogShowing) {
        // Relies on showConfirmationDialog having stored the item before it set the flag.
        val protocolName = selectedProtocol!!.name

        JoinAlertDialog(
            title = stringResource(R.string.join_cases_action_add_protocol),
            message = stringResource(R.string.join_cases_protocol_confirmation_dialog, protocolName).highlightTexts(protocolName),
            positiveButtonLabel = stringResource(R.string.add),
            onPositiveButtonClick = {
                addProtocol(selectedProtocol!!)
            },
            onInteractionCompleted = dismissConfirmationDialog,
            negativeButtonLabel = stringResource(R.string.cancel)
        )
    }
    // Opened by add failure code 68. isCancelable is false, so it closes only through its button
    // and onInteractionCompleted.
    if (isAllProtocolsAddedDialogShowing) {
        JoinAlertDialog(
            message = R.string.join_error_cases_no_protocols_available,
            positiveButtonLabel = R.string.ok,
            onPositiveButtonClick = {},
            onInteractionCompleted = dismissAllProtocolAddedDialog,
            isCancelable = false
        )
    }
    // Opened after event 1001. Confirming it calls updateMainProtocol, whose result arrives later
    // as event 1002 or 1003.
    if (isMainProtocolUpdateDialogShowing) {
        val protocolName = selectedProtocol!!.name

        JoinAlertDialog(
            title = stringResource(R.string.join_cases_set_main_protocol),
            message = stringResource(R.string.join_cases_set_main_when_add_protocol, protocolName).highlightTexts(protocolName),
            positiveButtonLabel = stringResource(R.string.join_set_changes_dialog_option_set),
            onPositiveButtonClick = {
                updateMainProtocol(selectedProtocol!!)
            },
            onInteractionCompleted = dismissMainProtocolUpdateDialog,
            negativeButtonLabel = stringResource(R.string.cancel)
        )
    }

    // Back is handled here only when the search text is empty. With text present the handler is
    // disabled and the press goes to other back handlers. The callback is unregistered first so no
    // query arrives after leaving.
    BackHandler(enabled = searchKeyword.isEmpty()) {
        unregisterOnQueryChangedCallBack()
        onBackPress()
    }
}

/**
 * Builds the view model through the given factory inside the composable destination, which scopes
 * it to that destination's back stack entry.
 */
fun NavGraphBuilder.addProtocolScreen(
    addProtocolViewModelFactory: AddProtocolViewModelFactory,
    registerOnQueryChangedCallBack: (StringCallback) -> Unit,
    unregisterOnQueryChangedCallBack: () -> Unit,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit
) {
    composable(route = CaseScreen.ADD_PROTOCOL.path) {
        val viewModel: AddProtocolViewModel = viewModel(factory = addProtocolViewModelFactory)
        AddProtocolScreen(
            viewModel,
            registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack,
            showSnackbar,
            onBackPress
        )
    }
}
