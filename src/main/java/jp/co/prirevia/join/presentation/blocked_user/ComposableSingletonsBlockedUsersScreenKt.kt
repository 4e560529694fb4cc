/*
 * Holds composable lambdas that draw BlockedUsersScreenContent with fixed states: loading, a ready
 * list of SampleUsers.users, an empty block list and an empty search result. Each lambda is
 * created once as a property of the object, so every caller reuses the same instance instead of
 * building a new lambda on each composition.
 */
package jp.co.prirevia.join.presentation.blocked_user

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.ScreenIcons
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import jp.co.prirevia.join.presentation.common.compose.SampleUsers

// Shared composable lambdas for the blocked users screen.
object ComposableSingletonsBlockedUsersScreenKt {
  /**
   * The icon has a null content description, so accessibility services treat it as decorative and
   * announce nothing.
   */
  val iconContent: @Composable () -> Unit = {
    Icon(ScreenIcons.icon(), null)
  }

  /**
   * Matches the initial state in the view model: the blocked-users icon with only the loading
   * text.
   */
  val loadingContent: @Composable () -> Unit = {
    BlockedUsersScreenContent(
        BlockedUsersScreenState.PlaceHolder(
            PlaceHolderItem(
                iconRes = R.drawable.ic_blocked_users,
                secondaryDescriptionRes = R.string.join_user_block_list_loading,
            )
        )
    )
  }

  val readyContent: @Composable () -> Unit = {
    BlockedUsersScreenContent(BlockedUsersScreenState.Ready(SampleUsers.users), true)
  }

  val blockedEmptyContent: @Composable () -> Unit = {
    BlockedUsersScreenContent(
        BlockedUsersScreenState.PlaceHolder(
            PlaceHolderItem(
                iconRes = R.drawable.ic_blocked_users,
                primaryDescriptionRes = R.string.join_blocked_user_list_empty_placeholder,
                secondaryDescriptionRes = R.string.join_blocked_user_list_empty_placeholder,
            )
        )
    )
  }

  val noResultsContent: @Composable () -> Unit = {
    BlockedUsersScreenContent(
        BlockedUsersScreenState.PlaceHolder(
            PlaceHolderItem(
                iconRes = R.drawable.ic_empty_search,
                primaryDescriptionRes = R.string.join_placeholder_no_results,
                secondaryDescriptionRes = null,
            )
        )
    )
  }
}
