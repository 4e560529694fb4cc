package animation

import android.view.animation.Animation

/**
 * An Animation.AnimationListener whose callbacks do nothing, for listeners that need only one of them
 * (the profile's CTA bar: ProfileAnimationStartListener, ProfileAnimationEndListener).
 */
abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
