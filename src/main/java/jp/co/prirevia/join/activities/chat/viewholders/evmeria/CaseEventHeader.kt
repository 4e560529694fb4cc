/*
 * Renders the header row of a clinical case event chat bubble: a fixed logo at the start, a
 * centered event icon with an uppercase title, and an optional case ID badge at the end. The event
 * type string from CaseEventInfo is resolved to a CaseEventType, which is the key into two lookup
 * maps in CaseEventMappings, one for the icon and one for the title. When the map has no entry for
 * that key, the code falls back to ic_cases and join_cases_event_fallback.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prileto.CaseEventMappings
import app.theme.AppColors
import app.theme.AppShapes
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType

/**
 * Common header for all clinical case event messages
 * Shows case ID and event type icon/title
 */
@Composable
fun CaseEventHeader(
    caseEventInfo: CaseEventInfo,
    modifier: Modifier = Modifier
) {
    // The type is resolved once per recomposition, so the icon lookup and the title lookup use the
    // same key.
    val eventType = CaseEventType.fromValue(caseEventInfo.type)

    // Vertical centering lines up the 24dp logo, the 18dp event icon and the padded badge, even
    // though their heights differ.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Join logo
        Icon(
            painter = painterResource(R.drawable.ic_join_small_logo),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .background(AppColors.logoBackground, CircleShape),
            tint = AppColors.white
        )

        // weight(1f) gives this row all the width left over once the logo and the badge are
        // measured. Arrangement.Center then centers the icon and title in that space, and a long
        // title is cut to one ellipsized line instead of pushing the badge out.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Event type icon
            Icon(
                painter = painterResource(
                    CaseEventMappings.eventIcons[eventType] ?: R.drawable.ic_cases
                ),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colors.onSurface
            )

            Spacer(modifier = Modifier.width(6.dp))

            // Event type title
            Text(
                text = stringResource(
                    CaseEventMappings.eventTitles[eventType]
                        ?: R.string.join_cases_event_fallback
                ).uppercase(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Case sequential ID
        if (caseEventInfo.caseSequentialId.isNotBlank()) {
            // The badge is drawn only when the ID has non-whitespace text. Without it, the
            // weighted middle row reaches the end of the header.
            Text(
                text = caseEventInfo.caseSequentialId,
                modifier = Modifier
                    .background(AppColors.caseIdBackground, AppShapes.badge)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = AppColors.strongGray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
