/*
 * Shows a contact's avatar as the toolbar navigation icon each time an observed URL string
 * changes, loading it through Glide as a circle-cropped image sized to the activity's icon size.
 */
package app.di.home

import androidx.lifecycle.Observer
import app.glide.transform.GlideCircleTransform as CircleCropBorderTransformation
import com.bumptech.glide.Glide
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.home.HomeActivity

class ContactAvatarObserver constructor(
    private val activity: HomeActivity
) : Observer<String> {

    /**
     * Each emitted URL starts a new Glide request into a fresh square target of activity.iconSize
     * by activity.iconSize; Glide.with(activity) ties the request to that activity's lifecycle.
     */
    override fun onChanged(url: String) {
        Glide.with(activity)
            .load(url)
            .placeholder(R.drawable.contact_avatar)
            .error(R.drawable.contact_avatar)
            .transform(CircleCropBorderTransformation())
            .into(
                HomeNavIconTarget(
                    activity,
                    activity.iconSize,
                    activity.iconSize
                )
            )
    }
}
