/*
 * Holds composable lambdas that each draw GroupMemberItem with fixed inputs. Each is a top-level
 * val, so every read returns the same lambda instance. Each item lambda has a Surface lambda that
 * passes it as content, with MaterialTheme.colors.a() as the colour. All variants share
 * PreviewData.user and differ only in the isLocalUser and isLocalUserAdmin flags and the
 * GroupRole. Together they cover six of the eight combinations of these three inputs.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import e1.f_2
import app.group.GroupMember
import jp.co.prirevia.join.domain.model.group.GroupRole
import preview.PreviewData

/**
 * Draws an Icon whose vector comes from f_2.a(). No other lambda in this file refers to it.
 */
val memberIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = f_2.a(),
        contentDescription = ""
    )
}

/**
 * All item previews share PreviewData.user. Only isLocalUser, isLocalUserAdmin and GroupRole vary, so
 * each variant isolates one of these inputs.
 */
val memberItemLambda: @Composable () -> Unit = {
    GroupMemberItem(
        isLocalUser = false,
        isLocalUserAdmin = false,
        groupMember = GroupMember(
            PreviewData.user,
            GroupRole.MEMBER
        )
    )
}

/**
 * Every SurfaceLambda in this file repeats this wrapping with its own item lambda, so a change of
 * colour must be made in all six.
 */
val memberItemSurfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.a(), content = memberItemLambda)
}

/**
 * Has the same user and MEMBER role as memberItemLambda, but isLocalUserAdmin is true.
 */
val memberItemWithBadgeLambda: @Composable () -> Unit = {
    GroupMemberItem(
        isLocalUser = false,
        isLocalUserAdmin = true,
        groupMember = GroupMember(
            PreviewData.user,
            GroupRole.MEMBER
        )
    )
}

val memberItemWithBadgeSurfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.a(), content = memberItemWithBadgeLambda)
}

/**
 * Both flags stay false here, and only the role changes to ADMIN.
 */
val adminItemLambda: @Composable () -> Unit = {
    GroupMemberItem(
        isLocalUser = false,
        isLocalUserAdmin = false,
        groupMember = GroupMember(
            PreviewData.user,
            GroupRole.ADMIN
        )
    )
}

val adminItemSurfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.a(), content = adminItemLambda)
}

/**
 * Combines ADMIN with isLocalUserAdmin true, while isLocalUser stays false.
 */
val adminItemWithBadgeLambda: @Composable () -> Unit = {
    GroupMemberItem(
        isLocalUser = false,
        isLocalUserAdmin = true,
        groupMember = GroupMember(
            PreviewData.user,
            GroupRole.ADMIN
        )
    )
}

val adminItemWithBadgeSurfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.a(), content = adminItemWithBadgeLambda)
}

/**
 * Only isLocalUser is true here, with the MEMBER role.
 */
val memberItemPendingLambda: @Composable () -> Unit = {
    GroupMemberItem(
        isLocalUser = true,
        isLocalUserAdmin = false,
        groupMember = GroupMember(
            PreviewData.user,
            GroupRole.MEMBER
        )
    )
}

val memberItemPendingSurfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.a(), content = memberItemPendingLambda)
}

/**
 * Unlike the pending member case, this sets isLocalUserAdmin to true, so it covers the options
 * button, the local user and ADMIN role together.
 */
val adminItemPendingLambda: @Composable () -> Unit = {
    GroupMemberItem(
        isLocalUser = true,
        isLocalUserAdmin = true,
        groupMember = GroupMember(
            PreviewData.user,
            GroupRole.ADMIN
        )
    )
}

/**
 * Wraps the case in which all three inputs are turned on: both flags are true and the role is
 * ADMIN.
 */
val adminItemPendingSurfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.a(), content = adminItemPendingLambda)
}
