package imageprocessing

import android.graphics.Bitmap

/**
 * Processes bitmaps.
 */
public interface BitmapProcessor {
  /**
   * Returns a key that identifies the transformation done by this processor.
   */
  public fun cacheKey(): String

  /**
   * Process the given [bitmap] in some way and return the result. The result
   * does not have to be a bitmap.
   */
  public fun process(bitmap: Bitmap): Any?
}
