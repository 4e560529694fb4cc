/*
 * Renders a bottom-sheet body that lets the user pick one chat action from a two-column grid.
 * ChatActionSelectorContent draws a drag handle and a title, then lays out one AttachmentItemCell
 * per ChatActionItem in list order. Each cell resolves its label and icon from resource ids and,
 * when tapped, passes the item's type to onItemClick. The sheet keeps no state and does nothing
 * with a selection beyond reporting it.
 */
package jp.co.prirevia.join.presentation.chat.room.cotrols

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.action.ChatActionItem
import app.theme.AppColors
import app.theme.AppFonts

/**
 * The list order sets the grid order, filling left to right two per row, so five items leave one
 * cell alone in the last row.
 */
@Composable
fun ChatActionSelectorContent(
    @StringRes title: Int,
    chatActionItems: List<ChatActionItem>,
    onItemClick: (ChatAction) -> Unit,
) {
    // Only the top two corners are rounded; the bottom corners stay square.
    Surface(
        color = MaterialTheme.colors.surface,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drag handle at the top of the sheet
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(40.dp)
                    .height(6.dp)
                    .background(AppColors.lineGray, CircleShape),
            )
            // The 16dp vertical padding spaces the title from the handle above and the grid below.
            Text(
                text = stringResource(title),
                modifier = Modifier.padding(vertical = 16.dp),
                color = AppColors.primaryBlue,
                fontFamily = AppFonts.brownFontFamily,
                fontWeight = FontWeight.Bold,
            )

            // Fixed(2) splits the width into two equal columns; contentPadding insets 16dp on
            // every side and spacedBy adds 16dp between rows only.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // An empty list shows just the handle and title with no cells.
                items(chatActionItems) { item ->
                    AttachmentItemCell(item, onItemClick)
                }
            }

            // Adds a gap under the grid on top of the grid's own 16dp bottom padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun AttachmentItemCell(
    item: ChatActionItem,
    onItemClick: (ChatAction) -> Unit,
) {
    // fillMaxWidth makes the whole column-wide cell the tap target, not just the icon.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item.type) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Resolved once so the same text serves as the icon's content description and the visible
        // label.
        val itemText = stringResource(id = item.text)
        // The 56dp circle minus 16dp padding per side leaves 24dp for the tinted icon.
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = itemText,
            modifier = Modifier
                .size(56.dp)
                .background(
                    color = AppColors.disabledGray,
                    shape = CircleShape,
                )
                .padding(16.dp),
            tint = AppColors.primaryBlue,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Centered so a label that wraps stays under the icon.
        Text(text = itemText, fontSize = 12.sp, textAlign = TextAlign.Center)
    }
}
