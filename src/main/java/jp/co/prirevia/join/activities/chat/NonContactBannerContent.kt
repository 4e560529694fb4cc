/*
 * Composes the banner for a user who is not a contact on the theme's surface color. It passes the
 * activity's block and add-contact click handlers to NonContactBanner.
 */
package jp.co.prirevia.join.activities.chat

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.presentation.chat.room.noncontact.NonContactBanner
import user.User

@Composable
internal fun NonContactBannerContent(activity: ChatActivity, contact: User) {
    Surface(
        color = MaterialTheme.colors.surface,
        content = {
            NonContactBanner(
                contact,
                activity.onBlockClick,
                activity.onAddContactClick
            )
        }
    )
}
