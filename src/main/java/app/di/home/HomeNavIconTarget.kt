/*
 * Receives a loaded drawable from Glide at a fixed size and installs it as the home toolbar's
 * navigation icon.
 */
package app.di.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.co.prirevia.join.presentation.home.HomeActivity

class HomeNavIconTarget constructor(
    private val activity: HomeActivity,
    width: Int,
    height: Int
) : CustomTarget<Drawable>(width, height) {

    /**
     * Replaces whatever navigation icon the toolbar held with the drawable Glide delivers, without
     * using the transition.
     */
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        activity.binding.toolbar
            .navigationIcon = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
