/*
 * Shows a full-screen dialog where the user edits a case filter by tenant, protocol data, gender
 * and start and end dates, then hands the result back. CaseFilterScreen puts a Scaffold with the
 * header and content inside a Dialog. CaseFilterScreenContent keeps a working copy of the filter
 * in local state and changes it on each selection. Only the footer's apply action passes that copy
 * to onApply, and it then closes the screen through onBackPressed. Closing any other way leaves
 * the caller's filter as it was.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria.filter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.cases.Protocol
import app.cases2.CaseFilter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.common.compose.FilterFooter
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme

@Composable
fun CaseFilterScreen(
    tenants: List<Tenant>,
    protocols: List<Protocol>,
    currentFilter: CaseFilter,
    onApply: (CaseFilter) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    appBarTheme: JoinAppBarTheme = JoinAppBarTheme.Default,
) {
    // Turning off usePlatformDefaultWidth lets the dialog span the whole screen width. A dismiss
    // request calls onBackPressed, so pending edits are dropped and nothing is applied.
    Dialog(
        onDismissRequest = onBackPressed,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Scaffold(
            modifier = modifier,
            topBar = { CaseFilterHeader(appBarTheme = appBarTheme, onClose = onBackPressed) }
        ) { paddingValues ->
            CaseFilterScreenContent(
                tenants = tenants,
                currentFilter = currentFilter,
                protocols = protocols,
                onApply = onApply,
                onBackPressed = onBackPressed,
                modifier = Modifier
                    .padding(paddingValues)
            )
        }
    }
    // This back handler sits outside the Dialog, on the host's back dispatcher. Like the dismiss
    // path, it only calls onBackPressed and never applies the filter.
    BackHandler(onBack = onBackPressed)
}

@Composable
fun CaseFilterHeader(
    appBarTheme: JoinAppBarTheme,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    JoinAppBar(
        title = stringResource(R.string.join_cases_filter),
        modifier = modifier,
        theme = appBarTheme,
        actions = {
            IconButton(onClick = onClose) {
                // The close icon uses the platform's cancel label because closing throws away any
                // edits.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = stringResource(id = android.R.string.cancel),
                )
            }
        }
    )
}

@Composable
fun CaseFilterScreenContent(
    tenants: List<Tenant>,
    protocols: List<Protocol>,
    currentFilter: CaseFilter,
    onApply: (CaseFilter) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is seeded from currentFilter only when it is first remembered. If the caller
    // passes a new currentFilter later, the working copy does not reset while this stays composed.
    var filter by remember { mutableStateOf(currentFilter) }
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // Each callback replaces the state with a copy that changes one field, so the other
        // selections are kept.
        CaseFilterContent(
            filter = filter,
            tenants = tenants,
            protocols = protocols,
            onTenantSelect = { tenantId ->
                filter = filter.copy(tenantId = tenantId)
            },
            onGenderSelect = { tag ->
                filter = filter.copy(gender = tag?.let { Gender.fromValue(it) })
            },
            onStartDateSelect = { selectedDate ->
                filter = filter.copy(startDate = selectedDate)
            },
            onEndDateSelect = { selectedDate ->
                filter = filter.copy(endDate = selectedDate)
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        )
        Divider()
        // Clear resets the filter to a default CaseFilter but does not apply it or close the
        // screen. Apply hands the filter over first and then closes the screen.
        FilterFooter(
            onClear = {
                filter = CaseFilter()
            },
            onApply = {
                onApply(filter)
                onBackPressed()
            }
        )
    }
}
