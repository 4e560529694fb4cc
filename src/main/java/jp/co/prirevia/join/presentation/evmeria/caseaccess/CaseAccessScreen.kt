/*
 * Builds the case-access screen and its navigation route. The route entry creates a
 * CaseAccessViewModel from the given factory and hosts the screen under a supplied
 * ViewModelStoreOwner. The screen collects case, access, revoking and admin state, and reloads
 * shared groups and the owner group's role on each resume. It turns one-shot events from the
 * access view model into snackbars, some followed by going back. Tapping revoke only stores the
 * chosen group; the confirmation dialog triggers the actual revoke, and a loading dialog shows
 * while revoking is true.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.evmeria.caseaccess.CaseAccessViewModelFactory
import app.group.Group
import app.messages.removeEventsWithCode
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseResult
import jp.co.prirevia.join.presentation.common.compose.highlightTexts
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.LoadingItemAsDialog
import jp.co.prirevia.join.presentation.common.compose.ObserveOnEvent
import jp.co.prirevia.join.presentation.common.compose.highlightTexts
import kotlinx.coroutines.flow.collectLatest

/**
 * Casts caseState to CaseResult.Success both on resume and when building the content, so the case
 * must already be loaded when this screen is composed.
 */
@Composable
internal fun CaseAccessScreen(
    caseViewModel: EvmeRiaViewModel = viewModel(),
    caseAccessViewModel: CaseAccessViewModel,
    onActionClick: (CaseAccessAction) -> Unit,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit,
) {
    val context = LocalContext.current
    val caseLoadingState by caseViewModel.caseState.collectAsState()
    val caseAccessState by caseAccessViewModel.screenState.collectAsState()
    val revoking by caseAccessViewModel.revoking.collectAsState()
    val isAdminOfOwnerGroup by caseViewModel.isAdmin.collectAsState()

    // Holds the group awaiting confirmation, and null means no dialog. remember keeps it across
    // recompositions but not after the screen leaves composition.
    var selectedGroup by remember { mutableStateOf<Group?>(null) }

    // Passes only the group's id to the view model. The dialog's positive button calls this.
    val revoke = { group: Group ->
        caseAccessViewModel.revokeCaseAccess(group.id)
    }

    // Clearing the selection removes the dialog on the next recomposition.
    val dismissRevokeConfirmDialog = { selectedGroup=null }

    val onRevokeClick = { group: Group ->
        selectedGroup = group
    }

    // Used by the error branches that close the screen. The message is requested first, then
    // onBackPress runs.
    val showSnackbarAndGoBack = { message: String ->
        showSnackbar(message)
        onBackPress()
    }

    // key1 = true never changes, so the collector starts once when the screen enters composition
    // and is cancelled when it leaves. collectLatest abandons a batch if a newer list arrives
    // mid-loop.
    LaunchedEffect(key1 = true) {
        caseAccessViewModel.events.collectLatest { events ->
            events.forEach { event ->
                // event.content carries the error code of the event
                when(event.code) {
                    // Content is cast to Int here, so non-Int content throws. Codes 71 and 80
                    // share a message and close the screen, 83 and 84 share another and stay, and
                    // 49 closes the screen.
                    1002 -> {
                        when((event.content as Int)){
                            -2 -> {
                                showSnackbar(context.getString(R.string.no_connectivity))
                            }
                            71,
                            80 -> {
                                showSnackbarAndGoBack(context.getString(R.string.user_modification_unauthorized))
                            }
                            83,
                            84 -> {
                                showSnackbar(context.getString(R.string.join_error_forbidden_action))
                            }
                            49 -> {
                                showSnackbarAndGoBack(context.getString(R.string.join_error_admin_privileges_needed))

                            }

                            else -> {
                                showSnackbar(context.getString(R.string.err_msg_unknown_error))
                            }

                        }
                    }

                    // Content is not read here, and the same revoked message is always shown.
                    1001 -> {
                        showSnackbar(
                            context.getString(
                                R.string.join_cases_event_revoked
                            )
                        )
                    }

                    // Only -2 and 71 are distinguished, and 71 closes the screen. For example,
                    // content 80 here falls to the unknown-error message, unlike under 1002.
                    1000 -> {
                        when((event.content as Int)){
                            -2 -> {
                                showSnackbar(context.getString(R.string.no_connectivity))
                            }
                            71 -> {
                                showSnackbarAndGoBack(context.getString(R.string.user_modification_unauthorized))
                            }

                            else -> {
                                showSnackbar(context.getString(R.string.err_msg_unknown_error))
                            }
                        }
                    }
                }
                // Runs after every event, including codes no branch above matched, so those are
                // dropped with no message.
                caseAccessViewModel.mutableEvents.removeEventsWithCode(event.code)
            }
        }
    }

    // Runs on first composition and whenever the flag changes. Whenever the value is false,
    // including the initial one, the screen leaves immediately.
    LaunchedEffect(key1 = isAdminOfOwnerGroup) {
        if(!isAdminOfOwnerGroup){ onBackPress() }
    }

    // Fires on every resume, including the first, so returning from the share or transfer screens
    // reloads the group list and role.
    ObserveOnEvent(
        event = Lifecycle.Event.ON_RESUME
    ) {
        caseAccessViewModel.fetchSharedGroups()
        caseViewModel.getGroupRole((caseLoadingState as CaseResult.Success).case.ownerGroupId)
    }

    CaseAccessScreenContent(
        case = (caseLoadingState as CaseResult.Success).case,
        screenState = caseAccessState,
        onActionClick = onActionClick,
        onRevokeClick = onRevokeClick,
    )

    // The dialog exists only while a group is selected. It goes away only through onDismiss
    // clearing selectedGroup.
    selectedGroup?.let {
        AccessRevokeDialog(
            group = it,
            revoke = revoke,
            onDismiss = dismissRevokeConfirmDialog
        )
    }

    // Composed after the content and dialog, so it sits above them while revoking is true.
    if(revoking) {
        LoadingItemAsDialog()
    }

    // System back uses the same callback as the screen's other exits.
    BackHandler(
        onBack = onBackPress
    )
}

/**
 * Inserts the group name into the confirmation string, then highlights that same name in the
 * result. The positive button revokes the passed group, and onDismiss is given as
 * onInteractionCompleted.
 */
@Composable
fun AccessRevokeDialog(
    group: Group,
    revoke: (Group) -> Unit,
    onDismiss: () -> Unit,
) {
    val title = stringResource(id = R.string.join_cases_revoke_access)
    val message: AnnotatedString =
        stringResource(id = R.string.join_cases_confirmation_revoke, group.name).highlightTexts(
        group.name
        )
    val positiveButtonText = stringResource(id = R.string.join_action_revoke)
    val negativeButtonText = stringResource(id = R.string.cancel)

    return JoinAlertDialog(
        title = title,
        message = message,
        positiveButtonLabel = positiveButtonText,
        onPositiveButtonClick = { revoke(group) },
        onInteractionCompleted = onDismiss,
        negativeButtonLabel = negativeButtonText
    )
}

/**
 * The CaseAccessViewModel is created outside the provider, so it resolves from this destination's
 * back-stack entry. EvmeRiaViewModel inside the provider comes from viewModelStoreOwner.
 */
fun NavGraphBuilder.caseAccessScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    caseAccessViewModelFactory: CaseAccessViewModelFactory,
    navigateToCaseShareScreen: () -> Unit,
    navigateToCaseTransferScreen: () -> Unit,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit,
) {
    composable(
        route = CaseScreen.CASE_ACCESS.path,
    ) {

        val caseAccessViewModel: CaseAccessViewModel = viewModel(factory = caseAccessViewModelFactory)

        // Only SHARE and TRANSFER navigate, and any other action is ignored.
        val onActionClick = { action: CaseAccessAction ->
            when(action){
                CaseAccessAction.SHARE -> {
                    navigateToCaseShareScreen()
                }
                CaseAccessAction.TRANSFER -> {
                    navigateToCaseTransferScreen()
                }

                else -> {}
            }
        }

        // Inside this block the default viewModel() in CaseAccessScreen resolves from the given
        // owner, so the EvmeRiaViewModel instance is shared with the other case screens.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner
        ) {
            CaseAccessScreen(
                caseAccessViewModel = caseAccessViewModel,
                onActionClick = onActionClick,
                showSnackbar = showSnackbar,
                onBackPress = onBackPress,
            )
        }
    }
}
