/*
 * Holds fixed composable lambdas for the group invite screen: a back-arrow icon, a content block
 * that feeds GroupInviteScreenContent five hard-coded users in mixed invite states, and a Scaffold
 * that hosts that content. The lambdas are plain values, so each composes the same UI whenever it
 * is invoked.
 */
package jp.co.prirevia.join.presentation.group.info.invitation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import user.User

object ComposableSingletonsGroupInviteScreenKt {
  /**
   * Draws the filled back-arrow icon; the null content description gives it no label of its own.
   */
  val lambda1: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, null)
  }

  // Sample invite list shown inside the scaffold content
  val lambda2: @Composable (PaddingValues) -> Unit = { paddingValues ->
    GroupInviteScreenContent(
      Modifier.padding(paddingValues),
      listOf(
        InviteItem(
          User("1", "User 1", position = "Engineer"),
          R.string.join_group_member_list_invited,
          InviteItemStatus.DISABLED,
        ),
        InviteItem(User("2", "User 2", position = ""), status = InviteItemStatus.UNSELECTED),
        InviteItem(User("3", "User 3", position = "Developer"), status = InviteItemStatus.DISABLED),
        InviteItem(User("4", "User 4", position = "Doctor"), status = InviteItemStatus.SELECTED),
        InviteItem(
          User("5", "User 5", position = ""),
          R.string.join_group_member_list_invited,
          InviteItemStatus.DISABLED,
        ),
      ),
    )
  }

  /**
   * The Scaffold hands its inner PaddingValues to lambda2, which turns them into a padding
   * modifier so the list sits inside whatever space the scaffold reserves.
   */
  val lambda3: @Composable () -> Unit = {
    Scaffold(content = lambda2)
  }
}
