/*
 * Lays out the case access screen as one vertical column on the themed surface. The column holds a
 * case summary without details, the access actions only while the case is open, and the shared
 * groups built from the screen state. Clicks are not handled here; they go up through the two
 * callbacks.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cases.Case
import app.group.Group
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaSummary
import jp.co.prirevia.join.theme.themedSurface

@Composable
internal fun CaseAccessScreenContent(
    case: Case,
    screenState: CaseAccessState,
    onActionClick: (CaseAccessAction) -> Unit,
    onRevokeClick: (Group) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(color = MaterialTheme.colors.themedSurface)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        EvmeRiaSummary(case, showDetails = false)

        if (case.open) {
            CaseAccessActions(onActionClick)
        }

        // The shared groups are drawn whether or not the case is open, and they receive the open
        // flag as well.
        SharedGroups(screenState, case.open, onRevokeClick)
    }
}
