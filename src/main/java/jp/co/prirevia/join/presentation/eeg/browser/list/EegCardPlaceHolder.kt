/*
 * Draws a placeholder card: a full-width themed card holding two stacked pill-shaped bars painted
 * with the brush the caller passes in.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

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
fun EegCardPlaceHolder(brush: Brush) {
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        backgroundColor = MaterialTheme.colors.themedBackground
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Two 16dp bars with 8dp spacing give 16 + 8 + 16 = 40dp of content, plus 16dp padding
            // above and below, so 72dp inside the card.
            repeat(2) {
                // CircleShape on a bar 16dp high rounds each end into a semicircle of 8dp radius,
                // which gives the pill outline.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(CircleShape)
                        .drawBehind {
                            // The rectangle fills the whole bar, and the clip applied earlier in
                            // the chain trims it to the pill shape.
                            drawRect(brush = brush)
                        }
                )
            }
        }
    }
}
