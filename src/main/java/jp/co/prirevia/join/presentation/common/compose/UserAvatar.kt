/*
 * Draws circular avatars for users and groups. UserAvatar picks one painter and draws it in the
 * modifier it is given: a fixed deleted-user drawable, the placeholder when there is no image
 * data, or an image loaded by Coil that shows the placeholder until it arrives.
 * ScalableUserGroupAvatar wraps UserAvatar in a box and adds a border, an optional loading ring
 * and, for groups, a group badge and a camera button. Every size in that box is multiplied by
 * scaleFactor, so changing it grows or shrinks the avatar, ring and badges together.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import jp.co.prirevia.join.R

/**
 * avatarData goes to the image request unchanged. scaleFactor also multiplies alpha. For example,
 * with alpha 1, avatarSize 100 and scaleFactor 0.5, the avatar is 50 dp wide and half transparent.
 */
@Composable
fun ScalableUserGroupAvatar(
    avatarData: Any?,
    modifier: Modifier = Modifier,
    avatarSize: Float = 100f,
    isDeletedUser: Boolean = false,
    isGroup: Boolean = false,
    iconSize: Float = 28f,
    changeAvatarEnabled: Boolean = false,
    showLoading: Boolean = false,
    alpha: Float = 1f,
    scaleFactor: Float = 1f,
    onChangeAvatarClicked: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .alpha(alpha * scaleFactor)
            .size((avatarSize * scaleFactor).dp),
        contentAlignment = Alignment.Center,
    ) {
        // The image is clipped to a circle before the border is drawn. The border is gray for
        // deleted users and white otherwise. The avatar is clickable only when changeAvatarEnabled
        // is true.
        UserAvatar(
            avatarData = avatarData,
            modifier = Modifier
                .size((avatarSize * scaleFactor).dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = if (isDeletedUser) AppColors.lineGray else Color.White,
                    shape = CircleShape,
                )
                .clickable(
                    enabled = changeAvatarEnabled,
                    onClick = onChangeAvatarClicked,
                ),
            placeHolderResId = if (isGroup) R.drawable.group_avatar else R.drawable.contact_avatar,
            isDeletedUser = isDeletedUser,
        )
        // The ring is the same size as the avatar, so it sits over the image's edge.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size((avatarSize * scaleFactor).dp),
                strokeWidth = 1.dp,
            )
        }
        // Badges are drawn only for groups, so a single user's avatar never shows the camera
        // button, even when changeAvatarEnabled is true. The avatar itself stays clickable in that
        // case.
        if (isGroup) {
            Image(
                painter = painterResource(R.drawable.ic_avatar_group_2),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size((iconSize * scaleFactor).dp)
                    .background(AppColors.strongGray, CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .padding(6.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            // The camera button is hidden while showLoading is true. The avatar's own click is not
            // gated by showLoading.
            if (changeAvatarEnabled && !showLoading) {
                Image(
                    painter = painterResource(R.drawable.ic_camera_outlined),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size((iconSize * scaleFactor).dp)
                        .clickable(
                            onClick = onChangeAvatarClicked,
                        )
                        .background(Color.White, CircleShape)
                        .border(1.dp, Color.White, CircleShape)
                        .padding(6.dp),
                    colorFilter = ColorFilter.tint(AppColors.primaryBlue),
                )
            }
        }
    }
}

/**
 * A deleted user always gets the fixed deleted-user image, even when avatarData is set. When
 * avatarData is null, the placeholder is drawn directly and no image request is built.
 */
@Composable
fun UserAvatar(
    avatarData: Any?,
    modifier: Modifier = Modifier,
    @DrawableRes placeHolderResId: Int = R.drawable.contact_avatar,
    isDeletedUser: Boolean = false,
) {
    val painter = when {
        isDeletedUser -> painterResource(R.drawable.ic_deleted_user)
        avatarData == null -> painterResource(placeHolderResId)
        else -> rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(avatarData)
                .placeholder(placeHolderResId)
                .build(),
        )
    }

    // Every avatar gets the same fixed English content description.
    Image(
        painter = painter,
        contentDescription = "User avatar",
        modifier = modifier,
    )
}
