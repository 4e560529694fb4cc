/*
 * Draws a dark translucent circular badge with three white dots that pulse one after another. Each
 * dot has its own Animatable, started by its own LaunchedEffect after 0, 300 or 600 ms. WhiteDot
 * reads the current value each time it recomposes and scales a 6dp circle by it.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun CallingAnimation() {
    // remember keeps each Animatable across recompositions, so the LaunchedEffect keys stay the
    // same and the animations are not restarted from 1f.
    val scale1 = remember { Animatable(1f) }
    val scale2 = remember { Animatable(1f) }
    val scale3 = remember { Animatable(1f) }

    // Each dot shrinks from 1f to 0.7f and back, forever; the delays stagger the three dots.
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween<Float>(durationMillis = 900, easing = LinearEasing),
        repeatMode = RepeatMode.Reverse
    )

    // Keyed on the Animatable, this runs once while the composable stays in composition; animateTo
    // never returns with an infinite spec.
    LaunchedEffect(scale1) {
        scale1.animateTo(targetValue = 0.7f, animationSpec = animationSpec)
    }
    LaunchedEffect(scale2) {
        // One full cycle is 1800 ms, so at 450 ms dot one is at 1 - 0.3*450/900 = 0.85, dot two at
        // 0.95 and dot three still at 1.
        delay(300)
        scale2.animateTo(targetValue = 0.7f, animationSpec = animationSpec)
    }
    LaunchedEffect(scale3) {
        delay(600)
        scale3.animateTo(targetValue = 0.7f, animationSpec = animationSpec)
    }

    // 50dp minus 8dp padding on each side leaves 34dp, so each weighted cell is about 11.3dp wide
    // around a 6dp dot.
    Box(
        modifier = Modifier
            .width(50.dp)
            .height(50.dp)
            .clip(CircleShape)
            .background(color = Color(0xB2000000))
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            WhiteDot(
                scaleFactor = scale1,
                modifier = Modifier
                    .weight(1f)
            )
            WhiteDot(
                scaleFactor = scale2,
                modifier = Modifier
                    .weight(1f)
            )
            WhiteDot(
                scaleFactor = scale3,
                modifier = Modifier
                    .weight(1f)
            )
        }
    }
}

@Composable
fun WhiteDot(scaleFactor: Animatable<Float, AnimationVector1D>, modifier: Modifier) {
    // Reading value during composition makes every animation frame recompose this dot.
    val scaleValue = scaleFactor.value
    val sizeModifier = Modifier.size(6.dp)
    // scale changes only drawing, not layout size, so the dot shrinks about its centre without
    // moving its neighbours.
    val scaleModifier = if (scaleValue != 1f) {
        sizeModifier.scale(scaleValue)
    } else {
        sizeModifier
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = scaleModifier
                .clip(CircleShape)
                .background(Color.White)
        )
    }
}
