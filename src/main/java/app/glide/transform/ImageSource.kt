package app.glide.transform

import androidx.annotation.DrawableRes

/** An image to show: its address, and the drawable shown while it loads or when it has none. */
data class ImageSource(val url: String?, @DrawableRes val placeHolder: Int)
