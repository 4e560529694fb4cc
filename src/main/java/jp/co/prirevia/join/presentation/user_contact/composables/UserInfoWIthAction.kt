/*
 * Builds the profile screen for one user: a collapsing toolbar with the user's name and avatar,
 * then a lazily built list whose items depend on the user's blocked, deleted, support and contact
 * flags, and an add-contact button below it. The caller supplies the callbacks that the toolbar,
 * management cards and button call back into. The same toolbar state object is handed to both the
 * list and its toolbar, so they scroll and collapse together.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.prirevia.join.presentation.common.compose.AddContactButton
import jp.co.prirevia.join.presentation.common.compose.CommonCommunication
import jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar.CollapsingToolbarLazyColumn
import jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar.UserContactGroupCollapsingToolbar
import app.ui.toolbar.rememberCollapsingToolbarState
import user.User

@Composable
fun UserInfoWithAction(
    user: User,
    onCloseIconClick: () -> Unit = {},
    onAddButtonClick: (String) -> Unit = {},
    onDeleteContactClick: () -> Unit = {},
    onBlockUserClick: () -> Unit = {},
    onUnblockUserClick: () -> Unit = {},
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect reruns after every successful composition, so the system bars stay transparent
    // with light icons each time this screen recomposes.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = false,
        )
    }
    val state = rememberCollapsingToolbarState(250)

    // The list takes weight(1f), so it fills the remaining height and the add-contact button stays
    // pinned at the bottom instead of scrolling away.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        CollapsingToolbarLazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = state,
            toolbar = {
                UserContactGroupCollapsingToolbar(
                    state = state,
                    title = user.name,
                    iconUri = user.avatarUrl,
                    isDeleted = user.isDeleted,
                    false,
                    onActionButtonClick = onCloseIconClick,
                )
            },
        ) {
            // Only the first matching banner is shown: blocked wins over deleted, and deleted wins
            // over support. For example, a support user who is also blocked gets only the blocked
            // banner.
            when {
                user.isBlocked -> item {
                    BlockedStatusBanner()
                }

                user.isDeleted -> {
                    item {
                        DeletedUserBanner()
                    }
                }

                user.isSupport -> {
                    item {
                        SupportUserBanner()
                    }
                }
            }

            // A deleted user gets only the banner; the communication item, info card and
            // management card are all skipped.
            if (!user.isDeleted) {
                // The communication item is left out for blocked users, but the info card and
                // management card below still appear.
                when {
                    user.isBlocked || user.isDeleted -> Unit
                    else -> item {
                        CommonCommunication(
                            user = user,
                        )
                    }
                }

                item {
                    UserInfoCard(
                        user = user,
                    )
                }

                item {
                    // Contacts get the contact card, which offers delete and block. Support users
                    // who aren't contacts get no card. Anyone else gets the card with block and
                    // unblock actions.
                    when {
                        user.isContact -> ContactManageCard(
                            user = user,
                            onDeleteContactClick = onDeleteContactClick,
                            onBlockUserClick = onBlockUserClick,
                        )

                        user.isSupport -> {}

                        else -> UserManageCard(
                            user = user,
                            onBlockUserClick = onBlockUserClick,
                            onUnblockUserClick = onUnblockUserClick,
                        )
                    }
                }
            }
        }

        // The add button is offered only to a user with none of the four flags set, and it passes
        // the user's id to the caller.
        if (!user.isContact && !user.isBlocked && !user.isSupport && !user.isDeleted) {
            AddContactButton(
                onClick = {
                    onAddButtonClick(user.id)
                }
            )
        }
    }
}
