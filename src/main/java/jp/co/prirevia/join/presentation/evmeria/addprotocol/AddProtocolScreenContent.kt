/*
 * Shows the protocols a user can add, with a header counting those already added, or a placeholder
 * when the list is empty. AddProtocolScreenContent chooses between the list and the placeholder
 * and hands the added-ID list and click callback to ProtocolAddingCell for each row. A row's
 * button state comes only from alreadyAddedProtocolIds, so the caller must pass an updated list
 * after onAddClick for the row to switch to its added state.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinOutlinedButton
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen

@Composable
internal fun AddProtocolScreenContent(
    protocols: List<ProtocolItem>,
    filterKeyword: String,
    alreadyAddedProtocolIds: List<String>,
    modifier: Modifier = Modifier,
    onAddClick: (ProtocolItem) -> Unit = {}
) {
    if (protocols.isNotEmpty()) {
        Column(modifier = modifier) {
            // The two format arguments are the number of already-added IDs and the constant 15, so
            // 3 added IDs renders the string with 3 and 15.
            Text(
                stringResource(
                    R.string.join_cases_protocols_count,
                    alreadyAddedProtocolIds.size,
                    15
                ),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                color = MaterialTheme.colors.primary
            )
            LazyColumn(modifier = modifier) {
                // Rows are keyed by id, so ids must be unique within protocols because LazyColumn
                // rejects duplicate keys.
                items(protocols, key = { item -> item.id }) { protocol ->
                    ProtocolAddingCell(alreadyAddedProtocolIds, protocol, onAddClick)
                }
            }
        }
    } else {
        // These defaults cover an empty list with no filter applied.
        var placeHolderImageRes = R.drawable.ic_loading_cases
        var placeHolderTextRes = R.string.join_cases_placeholder_no_protocols_description
        // Any non-empty keyword means the emptiness comes from filtering, so the empty-search
        // image and no-results text replace the defaults.
        if (filterKeyword.isNotEmpty()) {
            placeHolderImageRes = R.drawable.ic_empty_search
            placeHolderTextRes = R.string.search_returned_no_results
        }
        PlaceHolderScreen(imageRes = placeHolderImageRes, titleRes = placeHolderTextRes)
    }
}

@Composable
private fun ProtocolAddingCell(
    alreadyAddedProtocolIds: List<String>,
    protocol: ProtocolItem,
    onAddClick: (ProtocolItem) -> Unit
) {
    // A linear scan of the added IDs for each row; a protocol whose id is present gets a disabled
    // button.
    val isAddButtonEnable = !alreadyAddedProtocolIds.contains(protocol.id)
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the name all width left after the button, so long names wrap instead of
        // pushing the button off the row.
        Text(
            protocol.name,
            modifier = Modifier
                .weight(1f, true)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            fontSize = 14.sp
        )
        // The label, the border colour and the enabled flag all follow isAddButtonEnable, so the
        // three always agree.
        val resText =
            if (isAddButtonEnable) R.string.add else R.string.join_cases_added
        // Disabled content and border both use AppColors.disabledContent, keeping the added state
        // visually consistent.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.primary,
            disabledBackgroundColor = MaterialTheme.colors.background,
            disabledContentColor = AppColors.disabledContent
        )
        JoinOutlinedButton(
            textRes = resText,
            border = BorderStroke(
                1.dp,
                if (isAddButtonEnable) MaterialTheme.colors.primary else AppColors.disabledContent
            ),
            colors = buttonColors,
            shape = RoundedCornerShape(6.dp),
            enabled = isAddButtonEnable,
            onClick = {
                onAddClick(protocol)
            }
        )
    }
}
