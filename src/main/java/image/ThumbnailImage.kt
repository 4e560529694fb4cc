package image

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** A study's thumbnail as the DICOM cards draw it. */
typealias ThumbnailImage = ImageBitmap

fun Bitmap.toThumbnailImage(): ThumbnailImage = asImageBitmap()
