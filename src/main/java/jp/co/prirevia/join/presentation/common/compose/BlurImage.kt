/*
 * Loads an image asynchronously through Coil, blurs it and draws it cropped to fill the bounds the
 * caller's modifier gives.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.glide.transform.BlurTransformation

@Composable
fun BlurImage(
    imageData: Any,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(imageData)
            .transformations(BlurTransformation(context))
            .build(),
    )
    Image(
        painter = painter,
        modifier = modifier,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
