/*
 * Hides the profile screen's version text when the animation it listens to ends; INVISIBLE keeps
 * the text's layout space, so surrounding views do not shift.
 */
package app.presentation

import android.view.View
import android.view.animation.Animation
import animation.AnimationListenerAdapter
import jp.co.prirevia.join.presentation.profile.ProfileActivity

/**
 * アニメーション終了時のイベントリスナー
 */
class ProfileAnimationEndListener(val activity: ProfileActivity) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation) {
        activity.binding.versionText.visibility = View.INVISIBLE
    }
}
