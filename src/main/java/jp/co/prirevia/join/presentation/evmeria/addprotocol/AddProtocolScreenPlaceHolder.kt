/*
 * Draws a loading placeholder in which a shimmer wrapper repeats one row three times. Each row has
 * a flexible rounded bar and a fixed-size rounded block, both filled with the brush the wrapper
 * supplies.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect

@Composable
fun AddProtocolScreenPlaceHolder(modifier: Modifier = Modifier) {
    // The caller's modifier goes to the wrapper, and each repeated item is drawn with the brush
    // passed into the lambda.
    ShimmerEffect(modifier = modifier, repeat = 3) { brush ->
        AddProtocolScreenPlaceHolderItem(brush)
    }
}

@Composable
fun AddProtocolScreenPlaceHolderItem(brush: Brush) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .weight(1f, true)
                .padding(end = 16.dp)
                .height(20.dp)
                .clip(RoundedCornerShape(6.dp))
                .drawBehind { drawRect(brush) }
        )
        // The clip comes before drawBehind so the filled rectangle gets the 6dp rounded corners.
        Box(
            Modifier
                .height(28.dp)
                .width(70.dp)
                .clip(RoundedCornerShape(6.dp))
                .drawBehind { drawRect(brush) }
        )
    }
}
