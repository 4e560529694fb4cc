/*
 * A drawable target that also exposes the view it is bound to.
 */
package app.drawable

import android.view.View

interface ViewDrawableTarget<T : View> : DrawableTarget {
    val view: T
}
