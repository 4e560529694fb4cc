/*
 * Receives drawable load events: start with placeholder, ready resource, and clear.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onLoadStarted(placeholder: Drawable)
    
    fun onResourceReady(resource: Drawable?)
    
    fun onLoadCleared(placeholder: Drawable?)
}
