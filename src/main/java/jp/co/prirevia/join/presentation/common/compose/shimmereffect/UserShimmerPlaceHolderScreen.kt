/*
 * Draws a loading placeholder for a user list made of twenty-two identical rows, each a 50dp
 * circle beside two rounded bars. Every shape is painted with the brush that ShimmerEffect passes
 * to its content lambda. UserShimmerPlaceHolderScreen only forwards that brush, and
 * UserPlaceHolderScreenItem does the layout.
 */
package jp.co.prirevia.join.presentation.common.compose.shimmereffect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

@Composable
fun UserPlaceHolderScreenItem(brush: Brush) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip comes before drawBehind, so the rectangle drawn with the brush shows only
        // inside the circle.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(
                    CircleShape
                )
                .drawBehind {
                    drawRect(brush)
                }
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The row's height is 50dp, and its children take 20 + 10 + 10 = 40dp. SpaceBetween places
        // the two bars at the top and bottom and splits the remaining 10dp into a 5dp gap on each
        // side of the spacer.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .clip(
                        CircleShape
                    )
                    .drawBehind {
                        drawRect(brush)
                    }
            )
            Spacer(modifier = Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(10.dp)
                    .clip(
                        CircleShape
                    )
                    .drawBehind {
                        drawRect(brush)
                    }
            )
        }
    }
}


@Composable
fun UserShimmerPlaceHolderScreen() {
    ShimmerEffect(Modifier, 5) { brush ->
        repeat(22) {
            UserPlaceHolderScreenItem(brush = brush)
        }

    }
}
