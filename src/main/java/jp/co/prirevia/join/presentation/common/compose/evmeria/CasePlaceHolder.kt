/*
 * Draws a loading skeleton card: rounded grey-style bars laid out to sketch the shape of a case
 * entry, all painted with the caller's brush. The card holds a column with a header row of three
 * bars, then four half-width bars, then one thinner indented bar. Each bar is clipped to a pill
 * shape before the brush is drawn, so only the rounded area shows the brush.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground
import androidx.compose.material.MaterialTheme

/**
 * The same brush is used for every bar, but each bar draws it in its own local coordinates, so a
 * gradient's offsets apply per bar rather than across the whole card.
 */
@Composable
fun CasePlaceHolder(brush: Brush) {
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        backgroundColor = MaterialTheme.colors.themedBackground
    ) {
        // Horizontal centering matters here because the lower bars take only half the width, so
        // they sit in the middle of the card rather than at the left edge.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unweighted siblings are measured first, so the two 10% bars take their widths
                // and this weighted bar fills whatever remains. Padding comes before the clip, so
                // the 10dp gap at its end stays unpainted.
                Box(
                    Modifier
                        .weight(1f, fill = true)
                        .padding(end = 10.dp)
                        .height(12.dp)
                        .clip(CircleShape)
                        .drawBehind {
                            drawRect(brush = brush)
                        })
                // The end padding is applied before the width fraction, so the 10% is taken of the
                // width left after the 10dp gap.
                Box(
                    Modifier
                        .padding(end = 10.dp)
                        .fillMaxWidth(fraction = 0.1f)
                        .height(12.dp)
                        .clip(CircleShape)
                        .drawBehind { drawRect(brush = brush) }
                )
                Box(
                    Modifier
                        .fillMaxWidth(fraction = 0.1f)
                        .height(12.dp)
                        .clip(CircleShape)
                        .drawBehind { drawRect(brush = brush) }
                )
            }

            // The range 0..3 is inclusive, giving four identical bars; the loop variable is not
            // used.
            for (r in 0..3) {
                Box(
                    Modifier
                        .fillMaxWidth(fraction = 0.5f)
                        .height(12.dp)
                        .clip(CircleShape)
                        .drawBehind { drawRect(brush = brush) }
                )
            }
            // The start padding shrinks the available width first, so this bar is half of the
            // width minus 20dp, drawn shorter in height than the others.
            Box(
                Modifier
                    .padding(start = 20.dp)
                    .fillMaxWidth(fraction = 0.5f)
                    .height(8.dp)
                    .clip(CircleShape)
                    .drawBehind { drawRect(brush = brush) }
            )
        }
    }
}
