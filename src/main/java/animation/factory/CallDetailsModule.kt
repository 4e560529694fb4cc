package animation.factory

import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity

/** The call details screen's module: the call shown is the one its intent names (CallDetailsActivity.start). */
class CallDetailsModule {

    /** The call id the screen was started with, or an empty string. */
    fun providesCallId(activity: CallDetailsActivity): String =
        activity.intent?.getStringExtra("call_id") ?: ""
}
