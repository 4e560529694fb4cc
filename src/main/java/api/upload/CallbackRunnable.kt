/*
 * Invokes target with progress as an (Int) -> Unit when type is 0; otherwise it passes the value
 * to SurfaceTextureHelper.setFrameRotation.
 */
package api.upload

import tvi.webrtc.SurfaceTextureHelper

class CallbackRunnable(
  private val target: Any,
  private val progress: Int,
  private val type: Int
) : Runnable {

  override fun run() {
    when (type) {
      0 -> {
        (target as (Int) -> Unit).invoke(progress)
      }
      else -> {
        (target as SurfaceTextureHelper).setFrameRotation(progress)
      }
    }
  }
}
