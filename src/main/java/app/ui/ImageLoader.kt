package app.ui

import android.content.Context
import android.widget.ImageView
import app.glide.transform.GlideCircleTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    /**
     * Loads an image from the given URL into the provided ImageView using Glide
     * Applies circle glide transformation
     */
    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String, placeholderResId: Int, imageSize: Int) {
        // Any IllegalArgumentException from Glide is swallowed, leaving the view without image or
        // placeholder.
        try {
            // The request is sized to imageSize × imageSize before the circle transform.
            Glide.with(context).load(url)
                .apply(
                    RequestOptions().override(imageSize, imageSize)
                        .placeholder(placeholderResId)
                        .transform(GlideCircleTransform())
                )
                .into(imageView)
        } catch (e: IllegalArgumentException) {
            // ignore
        }
    }
}
