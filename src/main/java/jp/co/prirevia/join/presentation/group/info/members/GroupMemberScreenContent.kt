/*
 * Renders a group's members and pending invitees as one scrolling list of up to two sections. Each
 * non-empty list gets a sticky header and then one row per member. A divider appears only when
 * both lists have entries, so an empty section leaves no header or gap. Every row gets the same
 * admin flag, invite mode and click callbacks; only the local-user flag differs per row.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.group.GroupMember
import app.ui.util.getLocalPart

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupMemberScreenContent(
    members: List<GroupMember>,
    invitedMembers: List<GroupMember>,
    localUserJid: String,
    isLocalUserAdmin: Boolean,
    isGroupInvite: Boolean = false,
    onItemClick: (GroupMember) -> Unit = {},
    onMoreVertClick: (GroupMember) -> Unit = {},
) {
    // This is read during composition, so the padding tracks the current navigation bar height.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val state = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        // 72dp below the last item, plus the navigation bar inset
        contentPadding = PaddingValues(
            bottom = 72.dp + bottomPadding
        )
    ) {
        if (members.isNotEmpty()) {
            stickyHeader(key = "membersHeader", contentType = ContentType.HEADER) {
                membersTitleLambda()
            }

            // Keys come from user.id, and both sections share one LazyColumn. An id found in both
            // lists, or twice in one list, would give duplicate keys, which LazyColumn rejects.
            items(
                count = members.size,
                key = { index -> members[index].user.id },
                contentType = { ContentType.MEMBER }) { index ->
                GroupMemberItem(
                    isLocalUser = localUserJid == members[index].user.chatJid.getLocalPart(),
                    isLocalUserAdmin = isLocalUserAdmin,
                    groupMember = members[index],
                    isGroupInvite = isGroupInvite,
                    onMemberClick = onItemClick,
                    onMoreVertClick = onMoreVertClick
                )
            }

        }

        // The divider needs both sections; with only one, the list goes straight to that section's
        // header.
        if (members.isNotEmpty() && invitedMembers.isNotEmpty()) {
            item(key = "divider", contentType = ContentType.DIVIDER) {
                spacerLambda()
            }
        }

        // This section does not depend on members, so with no members it is the only section
        // shown.
        if (invitedMembers.isNotEmpty()) {
            stickyHeader(key = "invitedMembersHeader", contentType = ContentType.HEADER) {
                pendingInvitationTitleLambda()
            }

            items(
                count = invitedMembers.size,
                key = { index -> invitedMembers[index].user.id },
                contentType = { ContentType.MEMBER }) { index ->
                GroupMemberItem(
                    isLocalUser = localUserJid == invitedMembers[index].user.chatJid.getLocalPart(),
                    isLocalUserAdmin = isLocalUserAdmin,
                    groupMember = invitedMembers[index],
                    isGroupInvite = isGroupInvite,
                    onMemberClick = onItemClick,
                    onMoreVertClick = onMoreVertClick
                )
            }
        }
    }
}
