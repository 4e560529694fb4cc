/*
 * Draws a card-shaped loading skeleton holding two centred rounded bars. Both bars are painted
 * with the one brush the caller passes in, so whatever that brush draws appears identically in
 * each bar.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground

@Composable
fun EventPlaceHolder(brush: Brush) {
    JoinCard(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
        backgroundColor = MaterialTheme.colors.themedBackground,
        content = {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here. Padding comes first, so the 8dp sits outside the
                // bar. fillMaxWidth(0.75f) then takes three quarters of the width that is left.
                // Clip turns the 8dp-high box into a pill, and because drawBehind comes after
                // clip, the brush only fills the pill.
                Box(
                    modifier =
                        Modifier
                            .padding(8.dp)
                            .fillMaxWidth(0.75f)
                            .height(8.dp)
                            .clip(CircleShape)
                            .drawBehind {
                                // just fit size
                                drawRect(brush = brush)
                            }
                )
                // Same chain as the first bar, but at half width and 6dp high, so this bar is
                // shorter and thinner.
                Box(
                    modifier =
                        Modifier
                            .padding(8.dp)
                            .fillMaxWidth(0.5f)
                            .height(6.dp)
                            .clip(CircleShape)
                            .drawBehind {
                                // just fit size
                                drawRect(brush = brush)
                            }
                )
            }
        }
    )
}
