package jp.co.prirevia.join.presentation.common.compose.evmeria.filter

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cases.Protocol
import app.cases2.CaseFilter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant

// Close icon described by the close string
val closeIconContent = @Composable {
    // Screen readers announce this localized description, unlike the calendar icon.
    Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = stringResource(id = R.string.close))
}

// Filter screen with an empty filter, no tenants and no protocols
val caseFilterScreenPreview = @Composable {
    // Callbacks do nothing, so the filter stays at its default and closing has no effect.
    CaseFilterScreen(tenants = emptyList<Tenant>(), protocols = emptyList<Protocol>(), currentFilter = CaseFilter(), onApply = { }, onBackPressed = { })
}
