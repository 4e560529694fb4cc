/*
 * A Compose screen for choosing a group to share or transfer the current case to, plus two
 * navigation registrations that show it in SHARE or TRANSFER mode. Group lists, the search query
 * and the loading flag come from ShareTransferCaseViewModel flows, while the case itself comes
 * from EvmeRiaViewModel and must already be a CaseResult.Success. Tapping a group stores it and
 * opens a confirmation dialog, and confirming calls shareCase or transferCase with that group's
 * id. Result messages from the view model become a snackbar or a toast followed by going back, and
 * each handled code is then removed from mutableMessages. The search callback is registered on
 * resume and unregistered on pause.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.group.Group
import app.prileto.StringCallback
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseResult
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.LoadingItemAsDialog
import jp.co.prirevia.join.presentation.common.compose.highlightTexts

@Composable
fun ShareTransferCaseScreen(
    viewModel: ShareTransferCaseViewModel = viewModel(),
    evmeRiaViewModel: EvmeRiaViewModel = viewModel(),
    mode: ShareTransferScreenMode,
    registerOnQueryChangedCallBack: (callback: StringCallback) -> Unit,
    unregisterOnQueryChangedCallBack: () -> Unit,
    showSnackbar: (String) -> Unit = {},
    onBackPress: () -> Unit = {},
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val caseState by evmeRiaViewModel.caseState.collectAsState()
    val groups by viewModel.filteredGroups.collectAsState(emptyList())
    val availableGroups by viewModel.sharedGroups.collectAsState()
    val searchKeyword by viewModel.query.collectAsState()
    // Recomputed only when the keyword changes; a whitespace-only query such as "  " gives false,
    // so it is not treated as a filter.
    val hasFilter by remember(searchKeyword) {
        derivedStateOf {
            searchKeyword.isNotBlank()
        }
    }
    val isLoading by viewModel.isLoading.collectAsState()
    // Holds a default Group() until the first tap; the dialog is only shown after
    // showConfirmationDialog has replaced it.
    var groupClicked by remember { mutableStateOf(Group()) }
    var confirmationDialogShowing by remember { mutableStateOf(false) }
    val showConfirmationDialog = { group: Group ->
        groupClicked = group
        confirmationDialogShowing = true
    }
    val dismissConfirmationDialog = {
        confirmationDialogShowing = false
    }
    // groupClicked is read when the lambda runs, so the id always comes from the most recent tap,
    // not from the first composition.
    val shareCase = {
        viewModel.shareCase(groupClicked.id)
    }
    val transferCase = {
        viewModel.transferCase(groupClicked.id)
    }
    // Remembered so the same callback instance is registered on every resume instead of a new one
    // per recomposition.
    val onQueryChangedCallBack = remember {
        SearchQueryListener(viewModel)
    }
    val showToastAndGoBack = { messageResId: Int ->
        Toast.makeText(
            context,
            context.getString(messageResId),
            Toast.LENGTH_SHORT
        ).show()
        onBackPress()
    }

    // Runs once while the screen stays composed; shared groups are fetched only in SHARE mode.
    // collectLatest then suspends for the screen's lifetime, and a new emission cancels handling
    // of the previous list.
    LaunchedEffect(true) {
        if (mode == ShareTransferScreenMode.SHARE) {
            viewModel.fetchSharedGroups()
        }
        viewModel.messages.collectLatest {
            for (event in it) {
                when (event.code) {
                    // A transfer result shows a toast and leaves the screen, while a share result
                    // (1001) only shows a snackbar and stays.
                    1000 -> {
                        showToastAndGoBack(R.string.join_cases_event_transferred)
                    }
                    1001 -> {
                        context.getString(R.string.join_cases_event_shared).also(showSnackbar)
                    }
                    1002 -> {
                        // the payload holds the error code
                        when (event.content as Int) {
                            -2 -> context.getString(R.string.no_connectivity).also(showSnackbar)
                            // Codes 49, 71 and 80 leave the screen after a toast; -2, 81, 82 and
                            // unknown codes keep the user here with a snackbar.
                            49 -> showToastAndGoBack(R.string.join_error_admin_privileges_needed)
                            71, 80 -> showToastAndGoBack(R.string.user_modification_unauthorized)
                            81, 82 -> context.getString(R.string.join_error_forbidden_action).also(showSnackbar)
                            else -> context.getString(R.string.err_msg_unknown_error).also(showSnackbar)
                        }
                    }
                    // Same pattern as 1002, but 80, 81 and 82 fall to the unknown-error snackbar,
                    // and 77 has its own snackbar message.
                    1003 -> {
                        // the payload holds the error code
                        when (event.content as Int) {
                            -2 -> context.getString(R.string.no_connectivity).also(showSnackbar)
                            49 -> showToastAndGoBack(R.string.join_error_admin_privileges_needed)
                            71 -> showToastAndGoBack(R.string.user_modification_unauthorized)
                            77 -> context.getString(R.string.join_cases_error_invalid_transfer_group)
                                .also(showSnackbar)
                            else -> context.getString(R.string.err_msg_unknown_error).also(showSnackbar)
                        }
                    }
                    else -> {
                        // Nothing to do here
                    }
                }
                // Removes every message carrying this code, not just this one, so duplicates of a
                // code are cleared together once it is handled.
                viewModel.mutableMessages.update { current ->
                    current.filter { message -> message.code != event.code }
                }
            }
        }
    }

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed in onDispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                registerOnQueryChangedCallBack(onQueryChangedCallBack)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                unregisterOnQueryChangedCallBack()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Throws if the case is not loaded; the screen relies on caseState already being Success when
    // it is shown.
    val evmeRia = (caseState as CaseResult.Success).case

    ShareTransferCaseScreenContent(
        mode,
        evmeRia.ownerGroupId,
        evmeRia.ownerTenantId,
        groups,
        availableGroups,
        hasFilter,
        showConfirmationDialog
    )

    if (confirmationDialogShowing) {
        val groupName = groupClicked.name
        // orEmpty turns a missing case name into an empty string, so the dialog text and
        // highlighting still work.
        val caseName = evmeRia.information.name.orEmpty()
        val buttonText = stringResource(
            id = if (mode == ShareTransferScreenMode.SHARE) {
                R.string.join_cases_share_action
            } else {
                R.string.join_cases_transfer_action
            }
        )
        val proceedText = stringResource(R.string.join_proceed)
        // Both branches build the text the same way and differ only in the string resource,
        // highlighting the case and group names inside it.
        val dialogMessage = when (mode) {
            ShareTransferScreenMode.SHARE -> {
                val message = stringResource(
                    id = R.string.join_cases_share_confirm,
                    caseName,
                    groupName
                )
                message.highlightTexts(caseName.toString(), groupName)
            }
            ShareTransferScreenMode.TRANSFER -> {
                val message = stringResource(
                    id = R.string.join_cases_transfer_confirm,
                    caseName,
                    groupName
                )
                message.highlightTexts(caseName.toString(), groupName)
            }
        }

        // onInteractionCompleted closes the dialog after either button, so the action runs once
        // and the dialog does not reopen by itself.
        JoinAlertDialog(
            title = buttonText,
            message = dialogMessage,
            positiveButtonLabel = proceedText,
            onPositiveButtonClick = if (mode == ShareTransferScreenMode.SHARE) shareCase else transferCase,
            onInteractionCompleted = dismissConfirmationDialog,
            negativeButtonLabel = stringResource(R.string.cancel)
        )
    }

    // Shown as a dialog on top of the content while the view model reports loading.
    if (isLoading) {
        LoadingItemAsDialog()
    }

    // Active only while the query is empty; with a keyword present, back presses go to other
    // handlers. The callback is unregistered before leaving so the host no longer holds it.
    BackHandler(enabled = searchKeyword.isEmpty()) {
        unregisterOnQueryChangedCallBack()
        onBackPress()
    }
}

/**
 * Adds the SHARE route. The share view model comes from the factory and is scoped to this
 * back-stack entry, while EvmeRiaViewModel uses the given owner, so it is the same instance other
 * screens with that owner see.
 */
fun NavGraphBuilder.registerShareCaseScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    shareTransferCaseViewModelFactory: ShareTransferCaseViewModelFactory,
    registerOnQueryChangedCallBack: (callback: StringCallback) -> Unit,
    unregisterOnQueryChangedCallBack: () -> Unit,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit,
) {
    composable(CaseScreen.SHARE.path) {
        val viewModel: ShareTransferCaseViewModel = viewModel(
            factory = shareTransferCaseViewModelFactory
        )
        val evmeRiaViewModel: EvmeRiaViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner
        )

        ShareTransferCaseScreen(
            viewModel = viewModel,
            evmeRiaViewModel = evmeRiaViewModel,
            mode = ShareTransferScreenMode.SHARE,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            onBackPress = onBackPress
        )
    }
}

/**
 * Adds the TRANSFER route, built the same way as the share route except for the route path and the
 * TRANSFER mode passed to the screen.
 */
fun NavGraphBuilder.registerTransferCaseScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    shareTransferCaseViewModelFactory: ShareTransferCaseViewModelFactory,
    registerOnQueryChangedCallBack: (callback: StringCallback) -> Unit,
    unregisterOnQueryChangedCallBack: () -> Unit,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit,
) {
    composable(CaseScreen.TRANSFER.path) {
        val viewModel: ShareTransferCaseViewModel = viewModel(
            factory = shareTransferCaseViewModelFactory
        )
        val evmeRiaViewModel: EvmeRiaViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner
        )

        ShareTransferCaseScreen(
            viewModel = viewModel,
            evmeRiaViewModel = evmeRiaViewModel,
            mode = ShareTransferScreenMode.TRANSFER,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            onBackPress = onBackPress
        )
    }
}
