/*
 * Renders a contact picker for starting a call or inviting people into one. CallInviteScreen reads
 * the view model's LiveData and plain properties, then passes them to the stateless
 * CallInviteContent. Every selection callback copies viewModel.allUsers, changes the status of the
 * matching UserItem, writes the list back and calls refreshUsers. The participant cap of 50 is
 * checked in the count header, the snackbar, the select-all row and the single-user toggle. On
 * confirmation, the selected jids either go through the view model's validate coroutine when
 * callManager has a callId, or are handed to selectedUserIds.
 */
package jp.co.prirevia.join.presentation.call.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.UserAvatar

import kotlinx.coroutines.launch

import app.callinvite.UserItem

import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun CallInviteContent(
    users: List<UserItem>,
    groupId: String?,
    callType: String,
    hasOngoingCall: Boolean,
    totalSelectedUsers: Int,
    selectedUsers: Int,
    onBackPressed: () -> Unit,
    onUserSelected: (String) -> Unit,
    onSelectAllChecked: (Boolean) -> Unit,
    onQueryChanged: (String) -> Unit,
    onValidated: () -> Unit,
) {

    // The title colour follows the theme: primary blue on a light palette, white on a dark one.
    val titleTextColor = if (MaterialTheme.colors.isLight) AppColors.primaryBlue else AppColors.white

    val scaffoldState = rememberScaffoldState()

    // The search text is also kept here, not only sent upward, so the list can hide the select-all
    // row while a search is active.
    var query by remember { mutableStateOf("") }

    // 50 is the maximum number of call participants
    if (totalSelectedUsers == 50) {
        // stringResource can only be read in composable scope, so the text is resolved before the
        // coroutine starts. The effect key never changes, so it runs once each time this branch is
        // entered: the snackbar appears again every time the count returns to exactly 50.
        val message = stringResource(R.string.join_max_call_participant_reached)
        LaunchedEffect(scaffoldState.snackbarHostState) {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = LocalContext.current.getString(R.string.join_call_select_contacts),
                navigationIcon = {
                    IconButton(onClick = { onBackPressed() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                onQueryChanged = { newQuery ->
                    query = newQuery
                    onQueryChanged(newQuery)
                },
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Receives two format arguments, the current selected count and the fixed cap of 50.
            Text(
                text = stringResource(id = R.string.join_call_invited_participants, totalSelectedUsers, 50),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = titleTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily,
            )
            // weight(1f) gives the list all the height left over, which keeps the button pinned
            // below it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Select-all is offered only for a group, with at most 50 listed users and an
                // empty query. For example, a group listing 51 users gets no select-all row, and
                // neither does any search.
                if (groupId != null &&
                    users.size <= 50 &&
                    query.isEmpty()) {
                    item {
                        // This is a plain local, recomputed on every recomposition, so the
                        // assignment in the callback does not change what is drawn. The checkbox
                        // state comes from the counts: 10 listed users with 10 selected shows as
                        // checked.
                        var isAllChecked = totalSelectedUsers == users.size
                        SelectAll(
                            isChecked = isAllChecked,
                            totalSelectedUsers = totalSelectedUsers,
                            onSelectAllChecked = {
                                isAllChecked = it
                                onSelectAllChecked(it)
                            }
                        )
                    }
                }
                // Rows are built by index from the filtered list, so a row's position can differ
                // from the user's index in allUsers.
                items(users.size) { index ->
                    UserInviteItem(
                        user = users[index],
                        onUserSelected = onUserSelected,
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // An ongoing call takes priority and shows the invite icon and label. Otherwise
            // callType is compared with the enum's name string to choose the video or voice icon,
            // both labelled call.
            val (icon, text) = when {
                hasOngoingCall -> R.drawable.ic_invite_user to R.string.invite
                callType == RtcMediaType.VIDEO.name -> R.drawable.ic_video_call to R.string.call
                else -> R.drawable.ic_call to R.string.call
            }
            // The button stays enabled for a group even with nothing selected. For a one-to-one
            // call it needs at least one selection.
            JoinButton(
                textRes = text,
                modifier = Modifier
                    .height(54.dp)
                    .align(Alignment.CenterHorizontally),
                iconResource = icon,
                enabled = selectedUsers > 0 || groupId != null,
                onClick = onValidated
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun CallInviteScreen(
    viewModel: CallInviteViewModel = viewModel(),
    onBackPressed: () -> Unit
) {
    // The list stays empty until filteredUsers emits for the first time.
    val users by viewModel.filteredUsers.observeAsState(emptyList())
    // groupId and callType are read once per composition, not observed, so later changes show up
    // only on recomposition.
    val groupId = viewModel.groupId
    val callType = viewModel.callType
    val hasOnGoingCall by viewModel.hasOngoingCall.observeAsState(false)
    val totalSelectedUsers by viewModel.totalSelectedUsers.observeAsState(0)
    val selectedCalledUsers by viewModel.selectedUsers.observeAsState(0)

    CallInviteContent(
        users = users,
        groupId = groupId,
        onBackPressed = onBackPressed,
        callType = callType,
        hasOngoingCall = hasOnGoingCall,
        totalSelectedUsers = totalSelectedUsers,
        selectedUsers = selectedCalledUsers,
        onUserSelected = { userId ->
            val mutableUsers = viewModel.allUsers.value?.toMutableList() ?: run {
                // If allUsers has no value yet, the tap does nothing.
                return@CallInviteContent
            }

            val user = mutableUsers.firstOrNull { it.jid == userId } ?: run {
                // A jid not found in the full list is ignored, with no state written.
                return@CallInviteContent
            }

            val index = mutableUsers.indexOf(user)
            val newStatus = when (user.status) {
                // Only UNSELECTED and SELECTED swap with each other. DISABLED and IN_CALL map to
                // themselves, so tapping them still writes an unchanged copy and triggers a
                // refresh.
                UserItemStatus.UNSELECTED -> UserItemStatus.SELECTED
                UserItemStatus.SELECTED -> UserItemStatus.UNSELECTED
                UserItemStatus.DISABLED -> UserItemStatus.DISABLED
                UserItemStatus.IN_CALL -> UserItemStatus.IN_CALL
            }

            val total = viewModel.totalSelectedUsers.value
            val isAdding = newStatus == UserItemStatus.SELECTED
            if (total == 50 && isAdding) {
                // Adding is refused once the total is 50, but deselecting still works. If total is
                // null, the comparison fails and the change goes through.
                return@CallInviteContent
            }

            mutableUsers.removeAt(index)
            mutableUsers.add(index, user.copy(status = newStatus))
            viewModel.allUsers.value = mutableUsers
            viewModel.refreshUsers()
        },
        onSelectAllChecked = { isChecked ->
            val mutableUsers = viewModel.allUsers.value?.toMutableList() ?: run {
                // Select-all does nothing until allUsers has a value.
                return@CallInviteContent
            }
            val unSelected = if (isChecked) UserItemStatus.UNSELECTED else UserItemStatus.SELECTED
            val selected = if (isChecked) UserItemStatus.SELECTED else UserItemStatus.UNSELECTED
            val filteredUsers = mutableUsers.mapIndexedNotNull { index, user ->
                if (user.status == unSelected) index to user.copy(status = selected)
                else null
            }

            filteredUsers.forEach { (index, user) ->
                mutableUsers.removeAt(index)
                // Each replacement keeps the list's size and order, so the indexes collected by
                // mapIndexedNotNull stay valid. When checking, only UNSELECTED users become
                // SELECTED. When unchecking, only SELECTED users become UNSELECTED. DISABLED and
                // IN_CALL users are never touched.
                mutableUsers.add(index, user)
            }

            viewModel.allUsers.value = mutableUsers
            viewModel.refreshUsers()
        },
        onQueryChanged = { newQuery ->
            viewModel.query = newQuery
            viewModel.refreshUsers()
        },
        onValidated = {
            viewModel.allUsers.value?.let { selectedUsers ->
                val selectedUsersJids = selectedUsers.filter { it.status == UserItemStatus.SELECTED }.map { it.jid }
                // The selection comes from allUsers, so selected users hidden by the current
                // search are still sent. During an ongoing call the jids are validated in
                // viewModelScope, which outlives this composition.
                if (viewModel.callManager.callId != null) {
                    // validate is launched as a coroutine on the view model's scope, so it
                    // suspends there and not in this callback.
                    viewModel.viewModelScope.launch {
                        viewModel.validate(
                            selectedUsersJids
                        )
                    }
                } else {
                    // With no callId, the jid list is posted to selectedUserIds instead of being
                    // validated here.
                    viewModel.selectedUserIds.post(selectedUsersJids)
                }
            }
        },
    )
}

/**
 * Draws the select-all row. It holds no state of its own and reports the requested new value to
 * its caller.
 */
@Composable
fun SelectAll(
    isChecked: Boolean,
    totalSelectedUsers: Int,
    onSelectAllChecked: (Boolean) -> Unit
) {
    // Tapping anywhere on the row sends the opposite of the displayed state, the same value the
    // checkbox itself would send.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onSelectAllChecked(!isChecked) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.join_call_select_all_participants),
            modifier = Modifier.padding(start = 72.dp),
            color = AppColors.primaryBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
        )
        // The checkbox is enabled only while the selected count is at most 50.
        Checkbox(
            checked = isChecked,
            onCheckedChange = onSelectAllChecked,
            modifier = Modifier,
            enabled = totalSelectedUsers <= 50,
            colors = CheckboxDefaults.colors(
                checkedColor = AppColors.primaryBlue,
                checkmarkColor = AppColors.white
            )
        )
    }
}

/**
 * Draws one contact row with avatar, name and a checkbox. All toggle logic stays with the caller,
 * which receives only the jid.
 */
@Composable
fun UserInviteItem(
    user: UserItem,
    onUserSelected: (String) -> Unit,
) {
    // Tapping the row and tapping the checkbox both call onUserSelected with the same jid, so the
    // caller handles them the same way.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onUserSelected(user.jid) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        UserAvatar(
            avatarData = user.avatarUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The weighted column takes the free width and pushes the checkbox to the row's end edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = user.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily,
            )
        }
        // Every status except UNSELECTED shows as checked, so users already in the call, and
        // disabled users, appear ticked. Only DISABLED makes the box inert. An IN_CALL box stays
        // tappable, but the caller maps it back to IN_CALL.
        Checkbox(
            checked = user.status != UserItemStatus.UNSELECTED,
            onCheckedChange = { onUserSelected(user.jid) },
            modifier = Modifier,
            enabled = user.status != UserItemStatus.DISABLED,
            colors = CheckboxDefaults.colors(
                checkedColor = AppColors.primaryBlue,
                checkmarkColor = AppColors.white
            )
        )
    }
}
