/*
 * Shows a centered circular spinner in a 58 dp row, either inside a dialog, over a full-screen
 * black backdrop, or over a full-size plain area. Each wrapper draws LoadingItem, which can run a
 * callback once when it appears.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun LoadingItemAsDialog() {
    // The dismiss handler is empty, so back presses and outside taps leave the dialog open;
    // callers hide it by dropping it from composition.
    Dialog(onDismissRequest = {}) {
        LoadingItem()
    }
}

@SuppressLint("ModifierParameter")
@Composable
fun BlackLoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        LoadingItem()
    }
}

@SuppressLint("ModifierParameter")
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingItem()
    }
}

@Composable
fun LoadingItem(
    modifier: Modifier = Modifier,
    onLoaderVisible: (() -> Unit)? = null
) {
    // Keyed on Unit, this runs once per entry into composition, not on recompositions, so a
    // callback swapped in later is never invoked.
    LaunchedEffect(Unit) {
        onLoaderVisible?.invoke()
    }
    Box(modifier = modifier.fillMaxWidth().height(58.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
