package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.presentation.common.compose.BlurImage
import jp.co.prirevia.join.presentation.common.compose.ScalableUserGroupAvatar
import app.theme.AppColors
import app.theme.AppFonts

/**
 * A composable that displays a collapsing toolbar for user contact information.
 *
 * This component shows a collapsing toolbar with:
 * - A background that can be a solid color or a blurred version of the user's avatar
 * - User name and avatar that scale with the toolbar state
 * - A close button
 *
 * @param state The state of the collapsing toolbar's animation, which controls the toolbar's transformation
 * @param iconUri String pointing to the user's avatar image
 * @param title The display name of the user to be shown in the toolbar
 * @param isDeleted Flag indicating whether the user has been deleted, which affects background color
 * @param onActionButtonClick Callback invoked when the close button is clicked
 */
@Composable
fun UserContactGroupCollapsingToolbar(
    state: CollapsingToolbarState,
    title: String,
    iconUri: String?,
    isDeleted: Boolean = false,
    isGroup: Boolean,
    changeAvatarEnabled: Boolean = false,
    isAvatarUploading: Boolean = false,
    onActionButtonClick: () -> Unit = {},
    onChangeAvatarClicked: () -> Unit = {},
) {
    // Null and blank strings both count as no avatar, so a blank path never reaches the blur image
    // and gets the plain background instead.
    val hasValidAvatar = !iconUri.isNullOrBlank()
    // Every background layer is sized to the full height so it covers the toolbar at its largest.
    val fullHeight = state.fullHeight

    // A deleted user takes precedence over an avatar. White is used under an avatar because the
    // blurred image and scrim cover it.
    val backgroundColor = when {
        isDeleted -> AppColors.secondaryGray
        hasValidAvatar -> Color.White
        else -> AppColors.primaryBlue
    }

    CollapsingToolbar(
        state = state,
        backgroundColor = backgroundColor,
        background = {
            if (hasValidAvatar) {
                // The non-null assertion holds because hasValidAvatar is true only when userAvatar
                // is non-null and not blank.
                BlurImage(
                    imageData = iconUri!!,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(fullHeight),
                )
                // Black at alpha 0x4D (77 of 255, about 30%) dims the blurred avatar so the white
                // name and close icon stay readable.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(fullHeight)
                        .background(Color(0x4D000000)),
                )
            }
            // Overlay whose color follows the toolbar's collapse state
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(fullHeight)
                    .background(state.toolbarColor.value),
            )
        },
        content = {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Avatar scale follows the collapse progress.
                ScalableUserGroupAvatar(
                    avatarData = iconUri,
                    isDeletedUser = isDeleted,
                    isGroup = isGroup,
                    changeAvatarEnabled = changeAvatarEnabled,
                    showLoading = isAvatarUploading,
                    scaleFactor = state.progress.value,
                    onChangeAvatarClicked = onChangeAvatarClicked,
                )
                // The gap shrinks with progress. For example, progress 0.5 gives 8dp and progress
                // 0 removes it.
                Spacer(
                    modifier = Modifier.height(16.dp * state.progress.value),
                )
                // A long name stays on one line and is ellipsized within the 64dp side insets.
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 64.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.brownFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onActionButtonClick,
                modifier = Modifier.size(56.dp),
            ) {
                closeIconContent()
            }
        },
    )
}
