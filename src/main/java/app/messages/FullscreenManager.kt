package app.messages

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Switches a player screen between fullscreen (system bars hidden) and normal, and tells its
 * listener. A tap on the player toggles it while isEnabled.
 */
class FullscreenManager(private val activity: Activity) {

    interface FullscreenListener {
        fun onFullscreenChanged(fullscreen: Boolean)
    }

    var isEnabled = true

    var isFullscreen = false
        private set

    private var listener: FullscreenListener? = null

    fun setListener(listener: FullscreenListener?) {
        this.listener = listener
    }

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
        val window = activity.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (fullscreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        listener?.onFullscreenChanged(fullscreen)
    }

    /** The player's controls show: the bars show with them, and hide again with them. */
    var visible: Boolean
        get() = !isFullscreen
        set(value) = setFullscreen(!value)

    fun toggleFullscreen() {
        if (isEnabled) setFullscreen(!isFullscreen)
    }

    fun onPlayerClick() = toggleFullscreen()
}
