/*
 * Renders the screen for one protocol of a case. The case summary stays fixed at the top, and a
 * lazy list below it holds the protocol's info card and its steps. The protocol is picked by id
 * from the case, and step add and edit clicks go straight to the caller's callbacks. ProtocolInfo
 * draws the card header and adds a label when the protocol is a main one.
 */
package jp.co.prirevia.join.presentation.evmeria.protocolsteps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cases.Case
import app.cases.ProtocolData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CardHeader
import jp.co.prirevia.join.presentation.evmeria.common.HighlightedText
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaSummary
import jp.co.prirevia.join.theme.themedBackground
import jp.co.prirevia.join.theme.themedSurface

@Composable
fun ProtocolStepsScreenContent(
    case: Case,
    protocolId: String,
    onProtocolStepAddClick: (String) -> Unit = {},
    onProtocolStepEditClick: (String) -> Unit = {}
) {
    // find returns the first protocol whose id matches, so with duplicate ids the later ones are
    // never shown; with no match the result is null.
    val protocol = case.protocols.find { it.protocolId == protocolId }
    // When no protocol matches, nothing is drawn at all, not even the case summary.
    protocol?.let {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.themedSurface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sits outside the LazyColumn, so it does not scroll with the list items; clicks on it
            // are turned off here.
            EvmeRiaSummary(
                case = case,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                isClickable = false
            )
            LazyColumn {
                item {
                    ProtocolInfo(
                        protocol = protocol,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
                item {
                    // Gets the same protocol found above, the case's open flag, and both click
                    // callbacks passed on unchanged.
                    ProtocolSteps(
                        protocolData = protocol,
                        isCaseOpen = case.open,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                        onProtocolStepAddClick = onProtocolStepAddClick,
                        onProtocolStepEditClick = onProtocolStepEditClick
                    )
                }
            }
        }
    }
}

@Composable
fun ProtocolInfo(
    protocol: ProtocolData,
    modifier: Modifier = Modifier
) {
    JoinCard(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.themedBackground
    ) {
        CardHeader(
            icon = R.drawable.ic_case_event_protocol,
            text = protocol.name,
            modifier = Modifier.padding(16.dp),
            false
        ) {
            // The label shows only for a main protocol; its resource text is upper-cased without
            // regard to locale.
            if (protocol.main) {
                HighlightedText(
                    text = stringResource(R.string.join_cases_main_protocol_label).uppercase(),
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}
