/*
 * Lays out the clinical information card for a case. The header with its add action comes first,
 * then one ProtocolItem per protocol, or a centered italic placeholder when the list is empty. No
 * state is held here: the add callback goes to the header, and the two per-protocol callbacks go
 * unchanged to every item.
 */
package jp.co.prirevia.join.presentation.evmeria.details.clinicalinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cases.Case
import app.cases.ProtocolData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground

@Composable
fun ClinicalInformationContent(
    case: Case,
    modifier: Modifier = Modifier,
    onAddProtocolClick: () -> Unit = {},
    onMoreVertClick: (ProtocolData) -> Unit = {},
    onRightArrowClick: (ProtocolData) -> Unit = {},
) {
    // The caller's modifier is applied first and fillMaxWidth is appended after it.
    JoinCard(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.themedBackground,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            // The bottom padding separates the header from the list, and the header itself decides
            // whether its add button appears.
            ClinicalInfoHeader(
                case = case,
                modifier = Modifier.padding(bottom = 20.dp),
                onAddProtocolClick = onAddProtocolClick,
            )

            Column {
                if (case.protocols.isNotEmpty()) {
                    // Rows follow list order, and each gets case.open alongside its protocol, so
                    // the same open flag that gates the header's button reaches every row.
                    case.protocols.forEach { protocol ->
                        ProtocolItem(
                            protocolData = protocol,
                            isCaseOpen = case.open,
                            onRightArrowClick = onRightArrowClick,
                            onMoreVertClick = onMoreVertClick,
                        )
                    }
                } else {
                    // Reached only when protocols is empty, so the card never shows an empty list
                    // area.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text =
                            stringResource(
                                id = R.string.join_cases_protocol_list_empty_placeholder,
                            ),
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
