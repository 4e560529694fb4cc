/*
 * Renders a screen for picking users to invite. It shows an optional header, a select-all row and
 * one row per user, then an optional description and a bottom row of buttons. All state is
 * hoisted: InviteScreen works out the select-all and invite-button state from each item's status,
 * and every click is only passed on to a callback. Both kinds of checkbox have a null
 * onCheckedChange, so the whole row takes the tap. The caller must update inviteItems in those
 * callbacks for any checkmark to change.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.theme.AppFonts

import jp.co.prirevia.join.R

import user.User

@Composable
fun InviteScreen(
    modifier: Modifier = Modifier,
    inviteItems: List<InviteItem> = emptyList(),
    header: String? = null,
    showUserPosition: Boolean = false,
    description: String? = null,
    isSkippable: Boolean = false,
    onItemClicked: (user: User) -> Unit = {},
    onInviteClicked: () -> Unit = {},
    onSelectAllClicked:() -> Unit = {},
    onSkipClicked: () -> Unit = {},
) {
    // all() is true on an empty list, so with no items the select-all row is disabled; [DISABLED,
    // DISABLED] also disables it.
    val isAllSelectedDisabled = inviteItems.all { it.status == InviteItemStatus.DISABLED }
    // DISABLED items count as selected here, so [SELECTED, DISABLED] shows select-all as checked;
    // an empty list also yields true.
    val isAllSelected = inviteItems.none { it.status == InviteItemStatus.UNSELECTED }
    // Only SELECTED items enable inviting: [DISABLED] or an empty list gives false, even though
    // select-all may look checked.
    val isInviteButtonEnabled = inviteItems.any { it.status == InviteItemStatus.SELECTED }
    Column(
        modifier = modifier
    ) {
        // Weight 1f gives the list all the height left over, keeping the description, divider and
        // buttons pinned below it.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            // A null or blank header adds no list item at all.
            if (header?.isNotBlank() == true) {
                item {
                    Text(
                        text = header,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = AppColors.primaryBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.brownFontFamily
                    )
                }
            }

            item {
                AllContactsSelectionController(
                    enabled = isAllSelectedDisabled.not(),
                    checked = isAllSelected,
                    onSelectAllClicked = onSelectAllClicked
                )
            }
            
            // Items are keyed by user.id, so the ids must be unique within inviteItems for the
            // lazy list to accept them.
            items(
                inviteItems,
                key = { item -> item.user.id }
            ) { inviteItem ->
                ContactItem(
                    inviteItem = inviteItem,
                    showDescription = showUserPosition,
                    onUserClick = onItemClicked
                )
            }
        }

        // Unlike the header, only null is skipped here, so an empty or blank description still
        // takes up its padded space.
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Justify
            )
        }

        Divider(thickness = Dp.Hairline)

        Controls(
            isSkippable = isSkippable,
            isInviteButtonEnabled = isInviteButtonEnabled,
            onSkipClicked = onSkipClicked,
            onInviteClicked = onInviteClicked
        )
    }
}

// 全選択コントローラーコンポーネント
@Composable
fun AllContactsSelectionController(
    enabled: Boolean,
    checked: Boolean,
    onSelectAllClicked: () -> Unit,
) {
    // The whole row handles the tap, because the Checkbox below has no onCheckedChange of its own;
    // when disabled, neither responds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = onSelectAllClicked
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 56dp equals ContactItem's 40dp avatar plus its 16dp spacer, lining this label up with
        // the user names below.
        Spacer(Modifier.width(56.dp))
        Text(
            text = stringResource(R.string.join_call_select_all_participants),
            modifier = Modifier.weight(1f),
            color = AppColors.primaryBlue,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.brownFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = AppColors.primaryBlue,
                uncheckedColor = AppColors.white,
            )
        )
    }
}

@Composable
fun ContactItem(
    inviteItem: InviteItem,
    showDescription: Boolean,
    onUserClick: (message: User) -> Unit,
) {
    // DISABLED rows cannot be tapped, yet their checkbox still shows as checked, drawn in
    // secondaryGray.
    val isDisabled = inviteItem.status == InviteItemStatus.DISABLED
    val isSelected = inviteItem.status == InviteItemStatus.SELECTED
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = isDisabled.not(),
                onClick = {
                    onUserClick.invoke(inviteItem.user)
                }
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(
            inviteItem.user.avatarUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
        Spacer(Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                inviteItem.user.name,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (showDescription) {
                // Builds "position - extraInfo". For example, "Manager" with an extraInfo gives
                // "Manager - <resolved text>", a null position gives just the resolved text, and
                // neither gives no line.
                val description = StringBuilder(inviteItem.user.position.orEmpty())
                // The separator is added only when both parts are present, so a blank position
                // never leaves a leading " - ".
                if (description.isNotBlank() && inviteItem.extraInfo != null) {
                    description.append(" - ")
                }
                inviteItem.extraInfo?.let {
                    // extraInfo is a string resource id, resolved in the current composition.
                    description.append(stringResource(it))
                }
                // This check skips the Text when the position was blank and there was no
                // extraInfo.
                if (description.isNotBlank()) {
                    Text(
                        text = description.toString(),
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.secondaryGray,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // Checked covers both SELECTED and DISABLED; the tap is handled by the Row's clickable.
        Checkbox(
            checked = isDisabled || isSelected,
            onCheckedChange = null,
            enabled = isDisabled.not(),
            colors = CheckboxDefaults.colors(
                checkedColor = if (isDisabled) {
                    AppColors.secondaryGray
                } else {
                    AppColors.primaryBlue
                },
                uncheckedColor = AppColors.white,

                )
        )
    }
}

@Composable
fun Controls(
    isSkippable: Boolean,
    isInviteButtonEnabled: Boolean,
    onSkipClicked: () -> Unit,
    onInviteClicked: () -> Unit
) {
    // spacedBy puts 16dp between the buttons only when both are shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // With equal weights, skip and invite split the row in half; without skip, the invite
        // button fills the row alone.
        if (isSkippable) {
            // Positional buttonColors arguments are background, content, disabled background and
            // disabled content colors.
            JoinButton(
                R.string.join_skip,
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .weight(1f),
                colors = ButtonDefaults.buttonColors(
                    AppColors.dividerGray,
                    AppColors.primaryBlue,
                    AppColors.mutedGray,
                    AppColors.white
                ),
                onClick = onSkipClicked
            )
        }
        // The invite button has a fixed 48dp height, while skip only has a 48dp minimum, so their
        // heights can differ if the skip label wraps.
        JoinButton(
            R.string.invite,
            modifier = Modifier
                .height(48.dp)
                .weight(1f),
            enabled = isInviteButtonEnabled,
            onClick = onInviteClicked
        )
    }
}
