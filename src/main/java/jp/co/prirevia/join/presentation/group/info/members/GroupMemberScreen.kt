/*
 * Shows a group's member list and routes the actions a user can take on a member. State is
 * collected from GroupMemberViewModel flows; the Crossfade picks a shimmer, the member list or an
 * error layout from screenState. Tapping a row opens the member's profile. The overflow button
 * opens an options dialog, whose choice either opens the profile or raises a confirmation alert,
 * with memberClicked shared by both dialogs. Members and role are re-fetched on resume, on
 * reconnect after an error, on certain error events and on group notifications, while one-shot
 * events from eventFlow become snackbars or close the screen.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.theme.AppColors
import app.ui.util.getLocalPart
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.NavHostState
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.common.compose.APIErrorLayout
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.UserShimmerPlaceHolderScreen
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupInfoResult
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.group.info.closeIfGroupGone
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import app.group.GroupMember
import user.User
import androidx.compose.foundation.layout.padding

@Composable
fun GroupMemberScreen(
    navHostState: NavHostState,
    openInviteScreen: () -> Unit,
    onBackPressed: () -> Unit,
    onKicked: () -> Unit,
    viewModel: GroupMemberViewModel,
    connectionState: State<ConnectionState> = connectivityState()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val localUserJid = viewModel.currentUserId
    val group by viewModel.groupFlow.collectAsState(null)
    val screenState by viewModel.screenStateFlow.collectAsState()
    val members by viewModel.membersFlow.collectAsState()
    val invitedMembers by viewModel.invitedMembersFlow.collectAsState()
    val invitedMemberIds = invitedMembers.map { it.user.id }
    val eventFlow = viewModel.eventFlow
    val isLocalUserAdmin by viewModel.isAdminFlow.collectAsState()
    // The invite button shows only when members loaded successfully, the group is known and is not
    // an invitation, and the local user is admin; a null admin flag counts as not admin. The reads
    // go through collected State objects, so the derived value updates without remember keys.
    val isFabVisible by remember {
        derivedStateOf {
            screenState is GroupInfoResult.Success &&
                    group != null &&
                    !group!!.isInvitation &&
                    isLocalUserAdmin == true
        }
    }

    // Reload once the connection is available again after a failed load
    val shouldRefresh by remember {
        derivedStateOf {
            connectionState.value == ConnectionState.AVAILABLE && screenState is GroupInfoResult.Error
        }
    }

    // Placeholder until a row is clicked; both dialogs open only after a click handler has
    // replaced it.
    var memberClicked by remember { mutableStateOf(GroupMember(User("", ""), GroupRole.MEMBER)) }
    var currentAlertDialogItem by remember { mutableStateOf<GroupMembersScreenAlertDialogItem?>(null) }
    var showGroupMemberOptionsDialog by remember { mutableStateOf(false) }

    // Reads memberClicked when invoked, not when created, so callers must assign memberClicked
    // before calling it.
    val goToUserScreen = { context.startActivity(UserActivity.createIntent(context, memberClicked.user.id)) }
    val onMemberItemClick: (GroupMember) -> Unit = remember(memberClicked, goToUserScreen) {
        { member ->
            memberClicked = member
            goToUserScreen()
        }
    }
    val onMoreVertClick: (GroupMember) -> Unit = remember(memberClicked, showGroupMemberOptionsDialog) {
        { member ->
            memberClicked = member
            showGroupMemberOptionsDialog = true
        }
    }

    val onDismissAlertDialog = remember(currentAlertDialogItem) { { currentAlertDialogItem = null } }
    val onDismissOptionDialog = remember(showGroupMemberOptionsDialog) { { showGroupMemberOptionsDialog = false } }
    // The options dialog is closed before any branch runs. The admin and removal choices only set
    // currentAlertDialogItem, which the alert dialog at the end of the screen then shows for
    // memberClicked. CANCEL, or any id not listed, just leaves the dialog closed.
    val memberOptionDialogClick = remember(onDismissOptionDialog, goToUserScreen, currentAlertDialogItem) {
        { id: String ->
            onDismissOptionDialog()
            when (id) {
                GroupMemberOptionDialogItem.VIEW_PROFILE.id -> goToUserScreen()
                GroupMemberOptionDialogItem.REMOVE_MEMBER.id -> {
                    currentAlertDialogItem = GroupMembersScreenAlertDialogItem.REMOVE_MEMBER
                }
                GroupMemberOptionDialogItem.PROMOTE_ADMIN.id -> {
                    currentAlertDialogItem = GroupMembersScreenAlertDialogItem.PROMOTE_ADMIN
                }
                GroupMemberOptionDialogItem.REVOKE_ADMIN.id -> {
                    currentAlertDialogItem = GroupMembersScreenAlertDialogItem.REVOKE_ADMIN
                }
                GroupMemberOptionDialogItem.REVOKE_ADMIN_SELF.id -> {
                    currentAlertDialogItem = GroupMembersScreenAlertDialogItem.REVOKE_SELF_ADMIN
                }
                GroupMemberOptionDialogItem.CANCEL.id -> Unit
            }
        }
    }

    // Created once and kept across recompositions; its callbacks read group and the view model
    // when they fire, so they see current values rather than those from first composition.
    val observer = remember { mutableStateOf(object : GroupActionNotificationHandler.GroupActionObserver {
        override fun onRoleChanged(groupId: String, adminUserId: String) {
            // Notifications for any other group, or arriving before the group has loaded, are
            // ignored.
            if (groupId != group?.id) return

            // When the changed role belongs to the current user, their own role is reloaded as
            // well, so admin-only controls such as the invite button follow the change.
            if (adminUserId != viewModel.currentUser?.id) {
                viewModel.fetchGroupMembers()
            } else {
                viewModel.getGroupRole()
                viewModel.fetchGroupMembers()
            }
        }

        override fun onGroupKicked() {
            // `onKicked` runs only when the group is no longer kept on the device.
            viewModel.closeIfGroupGone(viewModel.groupFlow) { onKicked() }
        }

        override fun onInvitationReceived() {}

        override fun onMemberChanged() {
            viewModel.fetchGroupMembers()
        }
    }) }

    // collectLatest starts the handler for each new event, cancelling the previous handler if it
    // is still suspended.
    LaunchedEffect(eventFlow) {
        viewModel.eventFlow.collectLatest { event ->
            when (event) {
                is GroupInfoEvent.Message -> {
                    navHostState.showSnackbar(context.getString(event.stringId))
                }
                is GroupInfoEvent.AdminOperationSuccess -> {
                    val msg = context.getString(event.stringId, event.memberName)
                    navHostState.showSnackbar(msg)
                }
                is GroupInfoEvent.Error -> {
                    // Each error code maps to its own snackbar text; codes not listed fall back to
                    // the unknown-error message.
                    when (event.errorCode) {
                        40 -> {
                            navHostState.showSnackbar(context.getString(R.string.join_error_no_group_member))
                        }
                        // This code also reloads the local role and the members, so the screen
                        // reflects the current admin state after the failed action.
                        49 -> {
                            navHostState.showSnackbar(context.getString(R.string.join_group_admin_error))
                            viewModel.getGroupRole()
                            viewModel.fetchGroupMembers()
                        }
                        -2 -> {
                            navHostState.showSnackbar(context.getString(R.string.no_connectivity))
                        }
                        else -> {
                            navHostState.showSnackbar(context.getString(R.string.err_msg_unknown_error))
                        }
                    }
                }
                // An Idle event leaves the screen through the same callback as the back button.
                GroupInfoEvent.Idle -> { onBackPressed() }
            }
        }
    }

    // addObserver replays events up to the current lifecycle state, so a screen that is already
    // resumed gets ON_RESUME at once. Members and role are then reloaded on every later resume as
    // well. The observer is removed on dispose or when the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.fetchGroupMembers()
                    viewModel.getGroupRole()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Runs during composition, so the reload repeats on each recomposition while the condition
    // holds; it stops once screenState is no longer an Error.
    if (shouldRefresh) {
        viewModel.fetchGroupMembers()
        viewModel.getGroupRole()
    }

    // Hands the held notification callbacks to GroupNotificationObserver.
    GroupNotificationObserver(observer.value)

    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.members),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(onClick = { onBackPressed() }, content = screenIconLambda)
                },
            )
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = isFabVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                FloatingActionButton(
                    onClick = openInviteScreen,
                    modifier = Modifier.navigationBarsPadding(),
                    backgroundColor = AppColors.primaryBlue,
                    contentColor = AppColors.white,
                    content = inviteIconLambda,
                )
            }
        }
    ) { paddingValues ->
        Crossfade(targetState = screenState, modifier = Modifier.padding(paddingValues)) { state ->
            when {
                // Loading and Success are matched by equality, while Error is matched by type so
                // its errorCode can be read; any other state renders nothing.
                state == GroupInfoResult.Loading -> {
                    UserShimmerPlaceHolderScreen()
                }
                state == GroupInfoResult.Success -> {
                    GroupMemberScreenContent(
                        members = members,
                        invitedMembers = invitedMembers,
                        localUserJid = localUserJid.orEmpty(),
                        isLocalUserAdmin = isLocalUserAdmin == true,
                        onItemClick = onMemberItemClick,
                        onMoreVertClick = onMoreVertClick
                    )
                }
                state is GroupInfoResult.Error -> {
                    // A code of -2 shows the no-connection layout, 40 shows the no-group-member
                    // text, and every other code shows the unknown-error text.
                    when (state.errorCode) {
                        -2 -> {
                            NoConnectionLayout()
                        }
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
    }

    if (showGroupMemberOptionsDialog) {
        // While the group has not loaded, it is treated as an invitation. The local user is
        // matched by comparing the current user id with the local part of the clicked member's
        // chat JID, not with the member's user id.
        GroupMemberOptionsDialog(
            isInvitation = group?.isInvitation ?: true,
            isInvitedMember = invitedMemberIds.contains(memberClicked.user.id),
            isLocalUser = localUserJid == memberClicked.user.chatJid.getLocalPart(),
            isLocalUserAdmin = isLocalUserAdmin == true,
            memberClicked = memberClicked,
            onItemClick = memberOptionDialogClick,
            onDismiss = onDismissOptionDialog
        )
    }

    // Only one alert can be open at a time, since opening the options dialog again and choosing
    // another action replaces this value.
    if (currentAlertDialogItem != null) {
        GroupMembersScreenAlertDialog(memberClicked, currentAlertDialogItem!!, onDismissAlertDialog)
    }
}
