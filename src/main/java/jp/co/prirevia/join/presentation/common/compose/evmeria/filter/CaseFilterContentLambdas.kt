/*
 * Holds composable lambdas as top-level values: a calendar icon, a CaseFilterContent built from an
 * empty filter and lists, and a Surface that hosts that content. The surface value reuses
 * caseFilterContentPreview as its content, so any change to that preview's arguments also shows in
 * the surface.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cases.Protocol
import app.cases2.CaseFilter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant

// Calendar icon without a content description
val calendarIconContent = @Composable {
    // A null description marks the icon as decorative, so accessibility services do not announce
    // it.
    Icon(painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null)
}

// Filter content with an empty filter, no tenants and no protocols
val caseFilterContentPreview = @Composable {
    // Every callback is a no-op, so user input never changes the shown filter, which stays the
    // default CaseFilter().
    CaseFilterContent(
        filter = CaseFilter(),
        tenants = emptyList<Tenant>(),
        protocols = emptyList<Protocol>(),
        onSearchChange = { },
        onTenantChange = { },
        onProtocolChange = { },
        onDateChange = { },
        modifier = Modifier.padding(16.dp)
    )
}

// Filter content placed on a surface
val caseFilterContentSurface = @Composable {
    // The color is read from the current MaterialTheme when the lambda is composed.
    Surface(content = caseFilterContentPreview, color = MaterialTheme.colors.surface)
}
