package app.glide.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max

/**
 * Blurs and darkens an image for coil (BlurImage), as GlideBlurTransform does for Glide: the image
 * is drawn darkened at 1/[sampling] of its size, then scaled back up with filtering.
 */
class BlurTransformation(
    @Suppress("unused") private val context: Context,
    private val sampling: Int = 5,
) : Transformation {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val sampled = Bitmap.createBitmap(
            max(1, input.width / sampling), max(1, input.height / sampling), Bitmap.Config.ARGB_8888
        )
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = PorterDuffColorFilter(0x60000000, PorterDuff.Mode.SRC_ATOP)
        }
        Canvas(sampled).apply {
            scale(1f / sampling, 1f / sampling)
            drawBitmap(input, 0f, 0f, paint)
        }
        return Bitmap.createScaledBitmap(sampled, input.width, input.height, true)
    }
}
