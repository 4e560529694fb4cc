/*
 * Shows a searchable list of protocols, each a pair of a key and a label, filtered by a keyword
 * matched against the label. ProtocolSelectionScreenContent filters the list. It then renders
 * either a header over a lazy list of ProtocolCell rows or a placeholder. Each cell greys out,
 * disables and check-marks a protocol whose key is in disabledOptionKeys, and passes clicks on the
 * other protocols to onProtocolClick.
 */
package jp.co.prirevia.join.presentation.group.info.defaultprotocol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen

@Composable
fun ProtocolSelectionScreenContent(
    protocols: List<Pair<String, String>>,
    disabledOptionKeys: List<String>,
    filterKeyword: String,
    modifier: Modifier = Modifier,
    onProtocolClick: (Pair<String, String>) -> Unit = {}
) {
    // Matching is a case-sensitive substring test on the label. An empty keyword matches every
    // label, and "Ab" keeps "Abc" but drops "abc".
    val protoCol = protocols.filter { it.second.contains(filterKeyword) }

    if (protoCol.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.join_cases_protocols),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            LazyColumn(modifier = Modifier) {
                // Rows are keyed by the protocol's first element, so those keys must be unique
                // within the filtered list, since LazyColumn rejects duplicate keys.
                items(
                    items = protoCol,
                    key = { it.first }
                ) { protocol ->
                    ProtocolCell(
                        disabledOptionKeys = disabledOptionKeys,
                        protocol = protocol,
                        onProtocolClick = onProtocolClick
                    )
                }
            }
        }
    } else {
        // With an empty keyword, the filtered list is empty only when protocols itself is empty,
        // which gives the loading image and not-available title. Otherwise the search found
        // nothing.
        PlaceHolderScreen(
            imageRes = if (filterKeyword.isEmpty()) R.drawable.ic_loading_cases else R.drawable.ic_empty_search,
            titleRes = if (filterKeyword.isEmpty()) R.string.join_web_not_available else R.string.search_returned_no_results
        )
    }
}

@Composable
fun ProtocolCell(
    disabledOptionKeys: List<String>,
    protocol: Pair<String, String>,
    onProtocolClick: (Pair<String, String>) -> Unit
) {
    Row(
        modifier = Modifier.clickable(enabled = !disabledOptionKeys.contains(protocol.first)) {
            onProtocolClick(protocol)
        }.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textColor = if (disabledOptionKeys.contains(protocol.first)) {
            AppColors.secondaryGray
        } else {
            Color.Black
        }

        // weight(1F) gives the label the remaining row width, which keeps the check icon at the
        // row's end.
        Text(
            text = protocol.second,
            modifier = Modifier.weight(1F),
            color = textColor,
            fontSize = 14.sp
        )

        if (disabledOptionKeys.contains(protocol.first)) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
            )
        }
    }
}
