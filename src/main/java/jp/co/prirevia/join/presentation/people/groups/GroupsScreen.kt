/*
 * Shows the groups tab: until the view model reports the content state, a placeholder is shown
 * whose icon, title and optional body are picked from that state; after that, pending invitations
 * are listed above joined groups. GroupsScreen collects the view model's state, group and
 * invitation flows. It also keeps the notification handler's lifecycle observer attached while the
 * screen is in composition. GroupsContent registers an observer that scrolls to the top when an
 * invitation arrives, and tapping any row opens the group screen with that row's id and name.
 */
package jp.co.prirevia.join.presentation.people.groups

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.group.Group
import invitation.Invitation
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.GroupItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.people.components.CommonTitle
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import kotlinx.coroutines.launch

@Composable
fun GroupsScreen(
    viewModel: GroupsViewModel = viewModel()
) {
    val context = LocalContext.current
    // Captures the current context, so rows only have to supply the group id and an optional name.
    val goToGroup = { groupId: String, name: String? ->
        GroupActivity.start(context, groupId, name)
    }

    val uiState by viewModel.state.collectAsState()
    val groups = viewModel.groupsFlow.collectAsState()
    val invitations = viewModel.invitationsFlow.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the owner and the view model, so a change in either removes the observer from
    // the old lifecycle before adding it to the new one. onDispose detaches it when the screen
    // leaves composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        val lifecycleObserver = viewModel.groupNotificationHandler.lifecycleObserver
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // uiState is read through its State delegate inside derivedStateOf, so these values recompute
    // when the state changes even though remember has no keys.
    val isReady by remember {
        derivedStateOf { uiState == GroupsState.ContentState }
    }

    // Only an Empty state flagged as searching gets the search icon; loading and a non-searching
    // Empty share the loading icon.
    val placeHolderIcon by remember {
        derivedStateOf {
            when {
                (uiState as? GroupsState.Empty)?.isSearching == true -> R.drawable.ic_empty_search
                else -> R.drawable.ic_groups_loading
            }
        }
    }

    val placeHolderTitle by remember {
        derivedStateOf {
            when {
                uiState == GroupsState.LoadingState -> R.string.join_placeholder_loading_groups_title
                (uiState as? GroupsState.Empty)?.isSearching == true -> R.string.join_placeholder_no_results
                else -> R.string.join_placeholder_no_groups_title
            }
        }
    }

    // Example: Empty(isSearching = true) gives null here, so the placeholder shows the no-results
    // title with no body. Empty(isSearching = false) gives the no-groups body.
    val placeHolderDescription by remember {
        derivedStateOf {
            when {
                uiState is GroupsState.LoadingState -> R.string.join_placeholder_loading_groups_body
                (uiState as? GroupsState.Empty)?.isSearching == false -> R.string.join_placeholder_no_groups_body
                else -> null
            }
        }
    }

    if (isReady) {
        GroupsContent(invitations = invitations.value, groups = groups.value, goToGroup)
    } else {
        PlaceHolderScreen(
            imageRes = placeHolderIcon,
            titleRes = placeHolderTitle,
            descriptionRes = placeHolderDescription,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupsContent(
    invitations: List<Invitation>,
    groups: List<Group>,
    onGroupClick: (String, String?) -> Unit
) {
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Created once and held in a state; it captures the remembered scope and list state. Only
    // invitation arrival is acted on; kicks, member changes and role changes do nothing here.
    val observer = remember {
        mutableStateOf(object : GroupActionNotificationHandler.GroupActionObserver {
            override fun onInvitationReceived() {
                scope.launch {
                    // Invitations are the first section of the list, so scrolling to index 0
                    // brings the newest arrivals into view.
                    listState.animateScrollToItem(0)
                }
            }

            override fun onGroupKicked() {}

            override fun onMemberChanged() {}

            override fun onRoleChanged(groupId: String, adminUserId: String) {}
        })
    }
    GroupNotificationObserver(observer = observer.value)

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 72.dp),
    ) {
        if (invitations.isNotEmpty()) {
            // The header stays pinned while its invitation rows scroll beneath it, and the
            // invitation count fills the title's format argument.
            stickyHeader(key = "invitationsHeader", contentType = ContentType.HEADER) {
                CommonTitle(title = stringResource(R.string.invitations_android, invitations.size))
            }

            items(
                key = { invitations[it].id },
                contentType = { ContentType.GROUP },
                count = invitations.size
            ) { index ->
                val invitation = invitations[index]
                // Invitation rows reuse the group item, passing the invitation's group plus its
                // id; the rows are keyed by invitation id.
                GroupItem(
                    group = invitation.group!!,
                    onGroupClick = onGroupClick,
                    invitationId = invitation.id
                )
            }
        }

        // The spacer is added only when both sections have entries; if either list is empty, no
        // gap is drawn.
        if (invitations.isNotEmpty() && groups.isNotEmpty()) {
            item(contentType = ContentType.DIVIDER, key = "divider") {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(color = colorResource(R.color.color_surface_secondary))
                )
            }
        }

        if (groups.isNotEmpty()) {
            stickyHeader(key = "groupsHeader", contentType = ContentType.HEADER) {
                CommonTitle(title = stringResource(R.string.groups_android, groups.size))
            }

            // Rows are keyed by group id so each row keeps its state when the list reorders. The
            // content type is shared with invitation rows, so their layouts can be reused for one
            // another.
            items(
                key = { groups[it].id },
                contentType = { ContentType.GROUP },
                count = groups.size
            ) { index ->
                val item = groups[index]
                GroupItem(
                    group = item,
                    onGroupClick = onGroupClick
                )
            }
        }
    }
}
