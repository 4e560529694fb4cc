/*
 * Renders the groups a case can be shared with or transferred to, choosing a row layout by screen
 * mode and reporting every tap through the single onGroupClick callback.
 * ShareTransferCaseScreenContent filters the incoming groups, then either lists them with
 * ShareGroupItem or TransferGroupItem rows, or shows a placeholder when nothing remains. In share
 * mode a counter shows how many of the 10 allowed groups are used. Each share button is disabled
 * once that limit is reached or its group is already shared. The caller owns sharedGroupIds, and
 * the counter and buttons change only when it passes a new list.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferScreenMode.SHARE
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferScreenMode.TRANSFER
import jp.co.prirevia.join.presentation.common.compose.GroupItem
import jp.co.prirevia.join.presentation.common.compose.JoinOutlinedButton
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import app.theme.AppColors

@Suppress("MagicNumber", "LongMethod")
@Composable
fun ShareTransferCaseScreenContent(
    screenMode: ShareTransferScreenMode,
    currentOwnerGroupId: String,
    tenantId: String,
    groups: List<Group>,
    sharedGroupIds: List<String>,
    hasFilter: Boolean,
    onGroupClick: (Group) -> Unit = {},
) {
    // Drops the group that currently owns the case in both modes, and in transfer mode also keeps
    // only groups of the given tenant. Example: owner A, B in tenant t, C in tenant u, with
    // tenantId t: transfer lists B, while share lists B and C. The result is remembered keyed on
    // groups.
    val applicableGroups = remember(groups) {
        groups
            .filterNot { it.id == currentOwnerGroupId }
            .let { if (screenMode == TRANSFER) it.filter { it.tenantId == tenantId } else it }
    }
    // A case can be shared with at most 10 groups
    val reachMaxSharedGroups = remember(sharedGroupIds) {
        // With 10 or more shared ids this becomes true, which disables the button on every row
        // that is not yet shared.
        derivedStateOf { sharedGroupIds.size >= 10 }
    }

    // An empty filtered list shows the placeholder instead of the column, so the share counter is
    // hidden as well.
    if (applicableGroups.isNotEmpty()) {
        Column {
            // The counter appears only in share mode and is formatted with the current shared
            // count and the limit of 10, for example 3 and 10.
            if (screenMode == SHARE) {
                Text(
                    text = stringResource(
                        R.string.join_cases_access_group_counter,
                        sharedGroupIds.size,
                        10,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            LazyColumn {
                // Keying rows by group id keeps each row's remembered state attached to its group
                // when the list changes order.
                items(
                    items = applicableGroups,
                    key = { it.id },
                ) { group ->
                    when (screenMode) {
                        SHARE -> {
                            ShareGroupItem(
                                group = group,
                                sharedGroupIds = sharedGroupIds,
                                reachMaxSharedGroups = reachMaxSharedGroups.value,
                                onGroupClick = onGroupClick,
                            )
                        }

                        TRANSFER -> {
                            TransferGroupItem(
                                group = group,
                                onGroupClick = onGroupClick,
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    } else {
        // With a filter active, the empty-search image and no-results title appear in either mode;
        // otherwise the loading image appears with a title chosen by screen mode.
        PlaceHolderScreen(
            imageRes = if (hasFilter) R.drawable.ic_empty_search else R.drawable.ic_groups_loading,
            titleRes = if (hasFilter) {
                R.string.search_returned_no_results
            } else {
                if (screenMode == TRANSFER) {
                    R.string.join_cases_transfer_no_group
                } else {
                    R.string.join_cases_share_no_group
                }
            },
        )
    }
}

@Composable
fun ShareGroupItem(
    group: Group,
    sharedGroupIds: List<String>,
    reachMaxSharedGroups: Boolean,
    onGroupClick: (Group) -> Unit,
) {
    // Recomputed whenever sharedGroupIds changes; the id-keyed rows keep this value matched to its
    // own group.
    val alreadyShared = remember(sharedGroupIds) { sharedGroupIds.contains(group.id) }
    // Enabled only for a group not yet shared while fewer than 10 groups are shared; an already
    // shared group shows the shared label and stays disabled.
    val canShare = !alreadyShared && !reachMaxSharedGroups
    // The border colour follows canShare separately, because the button colours set only content
    // and background for the enabled and disabled states.
    GroupItem(
        group = group,
        trailingIcon = {
            JoinOutlinedButton(
                textRes = if (alreadyShared) {
                    R.string.join_cases_shared
                } else {
                    R.string.share
                },
                border = BorderStroke(1.dp, if (canShare) MaterialTheme.colors.primary else AppColors.disabledGray),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = MaterialTheme.colors.primary,
                    disabledContentColor = AppColors.disabledGray,
                    disabledBackgroundColor = MaterialTheme.colors.background,
                ),
                shape = RoundedCornerShape(6.dp),
                enabled = canShare,
                onClick = { onGroupClick(group) },
            )
        },
    )
}

/**
 * Transfer rows have no trailing button; tapping the whole row forwards this group and ignores
 * both arguments that GroupItem passes.
 */
@Composable
fun TransferGroupItem(group: Group, onGroupClick: (Group) -> Unit) {
    GroupItem(
        group = group,
        onGroupClick = { _, _ ->
            onGroupClick(group)
        },
    )
}
