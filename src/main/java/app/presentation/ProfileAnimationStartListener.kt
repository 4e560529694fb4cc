/*
 * Shows the profile screen's version text when the animation it listens to starts, the counterpart
 * of ProfileAnimationEndListener, which sets the same view INVISIBLE.
 */
package app.presentation

import android.view.View
import android.view.animation.Animation
import animation.AnimationListenerAdapter
import jp.co.prirevia.join.presentation.profile.ProfileActivity

/**
 * アニメーション開始時のイベントリスナー
 */
class ProfileAnimationStartListener(val activity: ProfileActivity) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation) {
        activity.binding.versionText.visibility = View.VISIBLE
    }
}
