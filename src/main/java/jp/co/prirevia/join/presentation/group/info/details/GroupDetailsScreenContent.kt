/*
 * Lays out the group details screen as a full-height column, with a scrolling list under a
 * collapsing toolbar and, for a pending invitation, a fixed accept/decline bar below it. The list
 * content depends on group.isInvitation. An invitation shows an invite notice, the info card and
 * the member card. A joined group shows the communication row, the same two cards, then the
 * resource, settings and manage cards. Every user action goes out through the callback parameters,
 * and the only state held here is the remembered toolbar state.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import jp.co.prirevia.join.presentation.common.compose.AcceptDeclineButtons
import jp.co.prirevia.join.presentation.common.compose.CommonCommunication
import jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar.CollapsingToolbarLazyColumn
import jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar.UserContactGroupCollapsingToolbar
import jp.co.prirevia.join.presentation.group.info.GroupInfoType
import app.group.Group
import app.ui.toolbar.rememberCollapsingToolbarState

@Composable
fun GroupDetailsScreenContent(
    group: Group,
    modifier: Modifier = Modifier,
    isLocalUserAdmin: Boolean = false,
    isAvatarUploading: Boolean = false,
    onAvatarChangeClick: () -> Unit = {},
    onEditClick: (GroupInfoType) -> Unit = {},
    onAcceptClick: () -> Unit = {},
    onDeclineClick: () -> Unit = {},
    onMemberListClick: () -> Unit = {},
    onMediaListClick: () -> Unit = {},
    onStreamingChannelsClick: () -> Unit = {},
    onLiveViewClick: (String) -> Unit = {},
    onGroupCasesClick: () -> Unit = {},
    onExternalSitesClick: () -> Unit = {},
    onCaseSettingsClick: () -> Unit = {},
    onNotificationsClick: () -> Unit = {},
    onEmailSubscriptionsClick: () -> Unit = {},
    onPinChatToggle: (Boolean) -> Unit = {},
    onLeaveGroupClick: () -> Unit = {},
    onCloseIconClick: () -> Unit = {}
) {
    val isInvitationGroup = group.isInvitation
    // One state object is given to both the list and its toolbar, so both read the same collapse
    // position, and remember keeps it across recompositions.
    val collapsingToolbarState = rememberCollapsingToolbarState(250)
    // This is a constant false, so every GroupManageCard built by this screen receives false for
    // this flag.
    val showUnsupportedFeature = false

    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the list only the height left after the invitation bar, so a long list
        // cannot push the buttons off screen.
        CollapsingToolbarLazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            state = collapsingToolbarState,
            toolbar = {
                UserContactGroupCollapsingToolbar(
                    state = collapsingToolbarState,
                    title = group.name,
                    iconUri = group.avatarUrl,
                    isGroup = true,
                    changeAvatarEnabled = isLocalUserAdmin && !isInvitationGroup,
                    isAvatarUploading = isAvatarUploading,
                    onActionButtonClick = onCloseIconClick,
                    onChangeAvatarClicked = onAvatarChangeClick
                )
            }
        ) {
            // Both branches add exactly one item, so the cards below keep the same position
            // whichever branch runs.
            if (isInvitationGroup) {
                item { PendingGroupInvite() }
            } else {
                item {
                    CommonCommunication(
                        isGroup = true,
                        groupJid = group.jid
                    )
                }
            }
            item {
                GroupInfoCard(
                    group = group,
                    isLocalUserAdmin = isLocalUserAdmin,
                    isGroupInvite = isInvitationGroup,
                    showEditDialog = onEditClick
                )
            }
            item {
                GroupMemberCard(
                    group = group,
                    onMemberListClick = onMemberListClick
                )
            }
            // These three cards exist only for joined groups, so their callbacks are never
            // reachable while the group is still an invitation.
            if (!isInvitationGroup) {
                item {
                    GroupResourceCard(
                        isLiveViewEnabled = group.liveViewEnabled,
                        onMediaListClick = onMediaListClick,
                        onStreamingChannelsClick = onStreamingChannelsClick,
                        onLiveViewClick = { onLiveViewClick(group.id) },
                        onGroupCasesClick = onGroupCasesClick,
                        onExternalSitesClick = onExternalSitesClick
                    )
                }
                item {
                    GroupSettingsCard(
                        onCaseSettingsClick = onCaseSettingsClick
                    )
                }
                item {
                    GroupManageCard(
                        showUnsupportedFeature = showUnsupportedFeature,
                        onNotificationsClick = onNotificationsClick,
                        onEmailSubscriptionsClick = onEmailSubscriptionsClick,
                        onPinChatToggle = onPinChatToggle,
                        onLeaveGroupClick = onLeaveGroupClick
                    )
                }
            }
        }
        // The bar sits in the outer Column, outside the lazy list, so it stays fixed below the
        // scrolling content.
        if (isInvitationGroup) {
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.surface, shape = RectangleShape)
            ) {
                AcceptDeclineButtons(
                    Modifier,
                    onAcceptClick = onAcceptClick,
                    onDeclineClick = onDeclineClick
                )
                // navigationBarsPadding gives this empty Spacer the height of the system
                // navigation bar, so the buttons sit above that bar.
                Spacer(Modifier.navigationBarsPadding())
            }
        }
    }
}
