/*
 * Holds composable lambdas for the group members screen. Three LazyItemScope lambdas draw list
 * items: the members header, a 16dp spacer and the pending-invitation header. Three PaddingValues
 * lambdas call GroupMemberScreenContent with fixed member data. Each of these is passed as content
 * to its own Scaffold lambda. The three data cases change only the role of the local user's member
 * entry, the local-user flags, the invite flag and whether the second list is filled.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.group.GroupMember
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.people.components.CommonTitle
import user.User

/**
 * A lazy-list item for the members header. It draws on MaterialTheme.colors.background with 8dp top
 * padding, while the pending title below keeps CommonTitle's own defaults.
 */
val membersTitleLambda: @Composable LazyItemScope.() -> Unit = {
    CommonTitle(
        stringResource(R.string.members),
        Modifier
            .background(MaterialTheme.colors.background)
            .padding(top = 8.dp)
    )
}

/**
 * Draws a fixed 16dp square gap. Its LazyItemScope receiver lets it be used directly as a lazy
 * list item.
 */
val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(16.dp))
}

/**
 * Its text comes from the join_group_member_pending_invitation string resource. Any change to its
 * look belongs in CommonTitle, because no Modifier is passed here.
 */
val pendingInvitationTitleLambda: @Composable LazyItemScope.() -> Unit = {
    CommonTitle(
        stringResource(R.string.join_group_member_pending_invitation)
    )
}

/**
 * Passes two lists of four members each, and all users in both are MEMBER except User 2.
 * localUserJid "jid_local" matches the chatJid of User 3, who is a MEMBER, and isLocalUserAdmin is
 * false, so the data describe a local user who is an ordinary member of a group that is not an
 * invite. Ids 1 to 8 and every chatJid are distinct, so a lookup by either finds exactly one user.
 * Users given without a position rely on User's default for that parameter.
 */
val membersContentLambda: @Composable (PaddingValues) -> Unit = {
    GroupMemberScreenContent(
        listOf(
            GroupMember(
                User(
                    id = "1",
                    name = "User 1",
                    position = "Engineer",
                    chatJid = "jid_1",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "2",
                    name = "User 2",
                    chatJid = "jid_2",
                ),
                GroupRole.ADMIN
            ),
            GroupMember(
                User(
                    id = "3",
                    name = "Local User",
                    chatJid = "jid_local",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "4",
                    name = "User 4",
                    position = "Engineer",
                    chatJid = "jid_4",
                ),
                GroupRole.MEMBER
            )
        ),
        listOf(
            GroupMember(
                User(
                    id = "5",
                    name = "User 5",
                    position = "Engineer",
                    chatJid = "jid_5",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "6",
                    name = "User 6",
                    chatJid = "jid_6",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "7",
                    name = "User 7",
                    chatJid = "jid_7",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "8",
                    name = "User 8",
                    position = "Engineer",
                    chatJid = "jid_8",
                ),
                GroupRole.MEMBER
            )
        ),
        localUserJid = "jid_local",
        isLocalUserAdmin = false,
        isGroupInvite = false
    )
}

/**
 * Scaffold calls membersContentLambda with its inner PaddingValues. The lambda takes them but does
 * not pass them to GroupMemberScreenContent.
 */
val membersScaffoldLambda: @Composable () -> Unit = {
    Scaffold(content = membersContentLambda)
}

/**
 * Differs from membersContentLambda in only three inputs. User 2 has the position Doctor. User 3,
 * still matched by "jid_local", is ADMIN. isLocalUserAdmin is true, so the flag and the local
 * member's role agree. The second list is the same as before.
 */
val membersListPendingLambda: @Composable (PaddingValues) -> Unit = {
    GroupMemberScreenContent(
        listOf(
            GroupMember(
                User(
                    id = "1",
                    name = "User 1",
                    position = "Engineer",
                    chatJid = "jid_1",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "2",
                    name = "User 2",
                    position = "Doctor",
                    chatJid = "jid_2",
                ),
                GroupRole.ADMIN
            ),
            GroupMember(
                User(
                    id = "3",
                    name = "Local User",
                    chatJid = "jid_local",
                ),
                GroupRole.ADMIN
            ),
            GroupMember(
                User(
                    id = "4",
                    name = "User 4",
                    position = "Engineer",
                    chatJid = "jid_4",
                ),
                GroupRole.MEMBER
            )
        ),
        listOf(
            GroupMember(
                User(
                    id = "5",
                    name = "User 5",
                    position = "Engineer",
                    chatJid = "jid_5",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "6",
                    name = "User 6",
                    chatJid = "jid_6",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "7",
                    name = "User 7",
                    chatJid = "jid_7",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "8",
                    name = "User 8",
                    position = "Engineer",
                    chatJid = "jid_8",
                ),
                GroupRole.MEMBER
            )
        ),
        localUserJid = "jid_local",
        isLocalUserAdmin = true,
        isGroupInvite = false
    )
}

/**
 * Wraps membersListPendingLambda in the same way as membersScaffoldLambda, so the PaddingValues
 * from Scaffold are again not passed on.
 */
val membersListPendingScaffoldLambda: @Composable () -> Unit = {
    Scaffold(content = membersListPendingLambda)
}

/**
 * Despite the name, the first list still holds four members, and only invitedMembers is empty.
 * Here the third user is User 3 with chatJid "jid_3", so localUserJid matches no member in either
 * list. isGroupInvite is true, and this is the only case in the file with that flag set.
 */
val emptyMembersListLambda: @Composable (PaddingValues) -> Unit = {
    GroupMemberScreenContent(
        listOf(
            GroupMember(
                User(
                    id = "1",
                    name = "User 1",
                    position = "Engineer",
                    chatJid = "jid_1",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "2",
                    name = "User 2",
                    chatJid = "jid_2",
                ),
                GroupRole.ADMIN
            ),
            GroupMember(
                User(
                    id = "3",
                    name = "User 3",
                    chatJid = "jid_3",
                ),
                GroupRole.MEMBER
            ),
            GroupMember(
                User(
                    id = "4",
                    name = "User 4",
                    position = "Engineer",
                    chatJid = "jid_4",
                ),
                GroupRole.MEMBER
            )
        ),
        invitedMembers = emptyList(),
        localUserJid = "",
        isLocalUserAdmin = false,
        isGroupInvite = true
    )
}

/**
 * Wraps emptyMembersListLambda, giving the third data case its own Scaffold.
 */
val emptyMembersScaffoldLambda: @Composable () -> Unit = {
    Scaffold(content = emptyMembersListLambda)
}
