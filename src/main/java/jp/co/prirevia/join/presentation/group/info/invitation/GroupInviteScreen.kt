/*
 * Renders a contact picker for inviting users into a group, driven by a GroupInviteViewModel. Its
 * load-status flow chooses between a shimmer placeholder, the selectable contact list and an error
 * layout, while its event flow sets a navigation title message or closes the screen. Selection
 * changes are computed here by copying the view model's inviteItems list, rewriting statuses and
 * assigning the new list back, and the invite button sends that list to inviteUsersToGroup. The
 * contact list is reloaded on each resume, on member-change notifications and whenever
 * connectivity is available after the last load ended in an error. Group notifications can close
 * the screen after a kick once the group is gone, or when the current user is named in a role
 * change for this group.
 */
package jp.co.prirevia.join.presentation.group.info.invitation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.settings.NavHostHelper
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.APIErrorLayout
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import jp.co.prirevia.join.presentation.common.compose.InviteScreen
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.NavHostState
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.UserShimmerPlaceHolderScreen
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupInfoResult
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.group.info.closeIfGroupGone
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler.GroupActionObserver
import kotlinx.coroutines.flow.collectLatest
import user.User

/**
 * Takes navigation callbacks rather than navigating itself: onBackPressed is called from the app
 * bar, from Idle events, from error 49 and from role changes, and onKicked only through the kick
 * notification. connectionState defaults to connectivityState(), so callers may pass their own
 * State instead.
 */
@Composable
fun GroupInviteScreen(
    navHostState: NavHostState,
    onBackPressed: () -> Unit,
    onKicked: () -> Unit,
    viewModel: GroupInviteViewModel,
    connectionState: State<ConnectionState> = connectivityState(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts as null before the group flow emits, so group-dependent checks such as onRoleChanged
    // see no id until then.
    val group by viewModel.groupFlow.collectAsState(initial = null)
    val screenState by viewModel.loadStatusFlow.collectAsState()
    // Empty until the first emission, so the Success layout can briefly render with no contacts.
    val contacts by viewModel.inviteItemsFlow.collectAsState(initial = listOf())

    // Derived so readers only recompose when the combined result flips; e.g. screenState Error(-2)
    // with connection AVAILABLE gives true, while Loading or Success with any connection gives
    // false.
    val shouldRefresh by remember {
        derivedStateOf {
            connectionState.value == ConnectionState.AVAILABLE &&
                (screenState as? GroupInfoResult.Error) != null
        }
    }

    // Remembered so the same observer object is handed to GroupNotificationObserver on every
    // recomposition instead of a new one each time.
    val groupActionNotificationObserver = remember {
        mutableStateOf(
            object : GroupActionObserver {
                override fun onInvitationReceived() {

                }

                override fun onGroupKicked() {
                    // onKicked fires only when the group is no longer kept on the device.
                    viewModel.closeIfGroupGone(viewModel.groupFlow) { onKicked.invoke() }
                }

                override fun onMemberChanged() {
                    // A member change can alter who is invitable, so the list is fetched again.
                    viewModel.getInvitableContactList()
                }

                override fun onRoleChanged(groupId: String, adminUserId: String) {
                    // Also returns while group is still null, because a non-null groupId never
                    // equals a null id.
                    if (groupId != group?.id) {
                        return
                    }

                    // If currentUser is null the ids cannot match, so the screen stays open.
                    if (adminUserId == viewModel.currentUser?.id) {
                        onBackPressed.invoke()
                    }
                }
            },
        )
    }

    // Reload the invitable contacts whenever the screen resumes
    DisposableEffect(key1 = lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // Only ON_RESUME triggers a reload; every other lifecycle event falls through to
                // the empty branch.
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.getInvitableContactList()
                }
                else -> {}
            }
        }

        // Keying the effect on lifecycleOwner re-runs this add/remove pair when the owner changes,
        // so no observer is left on a replaced or discarded lifecycle.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Runs during composition, so every composition in which shouldRefresh is true requests the
    // list again, e.g. when the connection returns after an Error result.
    if (shouldRefresh) {
        viewModel.getInvitableContactList()
    }

    // Collect flows
    LaunchedEffect(viewModel.eventFlow) {
        // collectLatest cancels any unfinished handling of an earlier event when a newer one
        // arrives; keying LaunchedEffect on eventFlow restarts collection if the view model
        // exposes a different flow.
        viewModel.eventFlow.collectLatest { event ->
            when (event) {
                is GroupInfoEvent.Message -> {
                    // The message's stringId becomes the navigation title through NavHostHelper.
                    NavHostHelper.setNavHostTitle(
                        context,
                        event.stringId,
                        "context.getString(event.stringId)",
                        navHostState,
                    )
                }

                is GroupInfoEvent.Error -> {
                    // Codes -2, 48, 49 and 40 each select their own string resource; any other
                    // code falls back to the unknown-error string.
                    when (event.errorCode) {
                        -2 -> { // no connectivity
                            NavHostHelper.setNavHostTitle(
                                context,
                                R.string.no_connectivity,
                                "context.getString(R.string.no_connectivity)",
                                navHostState,
                            )
                        }

                        48 -> {
                            NavHostHelper.setNavHostTitle(
                                context,
                                R.string.join_error_group_invitation_max,
                                "context.getString(R.stri\u2026ror_group_invitation_max)",
                                navHostState,
                            )
                        }

                        49 -> {
                            NavHostHelper.setNavHostTitle(
                                context,
                                R.string.join_group_admin_error,
                                "context.getString(R.string.join_group_admin_error)",
                                navHostState,
                            )

                            // Unlike the other codes, 49 also leaves the screen after setting its
                            // message.
                            onBackPressed.invoke()
                        }

                        40 -> {
                            NavHostHelper.setNavHostTitle(
                                context,
                                R.string.join_error_no_group_member,
                                "context.getString(R.stri\u2026in_error_no_group_member)",
                                navHostState,
                            )
                        }

                        else -> {
                            NavHostHelper.setNavHostTitle(
                                context,
                                R.string.err_msg_unknown_error,
                                "context.getString(R.string.err_msg_unknown_error)",
                                navHostState,
                            )
                        }
                    }
                }

                GroupInfoEvent.Idle -> {
                    // An Idle event closes the screen; events other than Message, Error and Idle
                    // are ignored.
                    onBackPressed.invoke()
                }

                else -> {}
            }
        }
    }

    // Registers the remembered observer so the notification callbacks above reach this screen.
    GroupNotificationObserver(observer = groupActionNotificationObserver.value)

    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.join_call_select_contacts),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(onClick = {
                        onBackPressed.invoke()
                    }, content = ComposableSingletonsGroupInviteScreenKt.lambda1)
                },
            )
        }
    ) { innerPadding ->
        Crossfade(targetState = screenState) { loadStatus ->
            when (loadStatus) {
                // Crossfade animates between load states; states other than Loading, Success and
                // Error render nothing.
                GroupInfoResult.Loading -> {
                    UserShimmerPlaceHolderScreen()
                }

                GroupInfoResult.Success -> {
                    // None of these callbacks mutate items in place: each copies
                    // inviteItems.value, edits the copy and assigns it back, so the holder
                    // receives a new list object.
                    GroupInviteScreenContent(
                        modifier = Modifier.padding(innerPadding),
                        contacts = contacts,
                        onItemClicked = { user ->
                            val list = viewModel.inviteItems.value.toMutableList()

                            // Check if the selected item is in the list
                            list.find { it.user == user }?.let { item ->
                                val payloadIdx = list.indexOf(item)
                                // Toggles between SELECTED and UNSELECTED; an item in any other
                                // status is set to DISABLED.
                                val status = when (item.status) {
                                    InviteItemStatus.SELECTED -> InviteItemStatus.UNSELECTED
                                    InviteItemStatus.UNSELECTED -> InviteItemStatus.SELECTED
                                    else -> InviteItemStatus.DISABLED
                                }

                                // Replacing at the same index keeps the order; with items [A, B,
                                // C] and B clicked, B's new copy goes back to index 1. Only the
                                // first item whose user equals the clicked user changes, and a
                                // user not in the list changes nothing.
                                list.removeAt(payloadIdx)
                                list.add(payloadIdx, item.withStatus(status))

                                viewModel.inviteItems.value = list
                            }
                        },
                        onInviteClicked = {
                            viewModel.inviteUsersToGroup(viewModel.inviteItems.value)
                        },
                        onSelectAllClicked = {
                            val list = viewModel.inviteItems.value.toMutableList()

                            val shouldDeselectFlag =
                                list.none { it.status == InviteItemStatus.UNSELECTED }

                            synchronized(list) {
                                // If no item is UNSELECTED, every SELECTED item is cleared;
                                // otherwise every UNSELECTED item is selected, and other statuses
                                // stay as they are. E.g. [SELECTED, UNSELECTED, DISABLED] becomes
                                // [SELECTED, SELECTED, DISABLED], and a second press gives
                                // [UNSELECTED, UNSELECTED, DISABLED]. An empty list passes through
                                // unchanged.
                                list.forEachIndexed { index, item ->
                                    if (shouldDeselectFlag) {
                                        if (item.status == InviteItemStatus.SELECTED) {
                                            list[index] = item.withStatus(InviteItemStatus.UNSELECTED)
                                        }
                                    } else {
                                        if (item.status == InviteItemStatus.UNSELECTED) {
                                            list[index] = item.withStatus(InviteItemStatus.SELECTED)
                                        }
                                    }
                                }
                            }
                            viewModel.inviteItems.value = list
                        },
                    )
                }

                is GroupInfoResult.Error -> {
                    // The error code chooses the layout: -2 shows the offline layout, 40 the
                    // no-group-member message, and anything else a generic error.
                    val errorCode = (loadStatus as GroupInfoResult.Error).errorCode
                    when (errorCode) {
                        // no connectivity
                        -2 -> {
                            NoConnectionLayout()
                        }
                        // Group error code
                        40 -> {
                            APIErrorLayout(
                                errorTitle = stringResource(id = R.string.error),
                                errorDescription = stringResource(id = R.string.join_error_no_group_member),
                            )
                        }
                        else -> {
                            APIErrorLayout(
                                errorTitle = stringResource(id = R.string.error),
                                errorDescription = stringResource(R.string.err_msg_unknown_error),
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Stateless wrapper that fills the available size, adds navigation-bar padding and forwards the
 * list and callbacks to InviteScreen; every parameter has a default, so it can be called with
 * none.
 */
@Composable
fun GroupInviteScreenContent(
    modifier: Modifier = Modifier,
    contacts: List<InviteItem> = listOf(),
    onItemClicked: (User) -> Unit = {},
    onInviteClicked: () -> Unit = {},
    onSelectAllClicked: () -> Unit = {},
) {
    InviteScreen(
        modifier = modifier.fillMaxSize().navigationBarsPadding(),
        inviteItems = contacts,
        onItemClicked = onItemClicked,
        onInviteClicked = onInviteClicked,
        onSelectAllClicked = onSelectAllClicked,
    )
}
