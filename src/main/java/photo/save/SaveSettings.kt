package photo.save

import android.graphics.Bitmap

/**
 * Helper class which defines the save settings that uses as a parameter to
 * save the edited image
 */
class SaveSettings(builder: Builder) {

    /**
     * Crop and refresh are always on, because Builder has no setters for them.
     */
    val isCropEnabled = true

    val isRefreshEnabled = true

    val format: Bitmap.CompressFormat
    val quality: Int

    init {
        this.format = builder.format
        this.quality = builder.quality
    }

    class Builder {

        /**
         * PNG is lossless, so Bitmap.compress ignores the quality value for it.
         */
        internal var format = Bitmap.CompressFormat.PNG
        internal var quality = 100
    }
}
