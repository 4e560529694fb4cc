/*
 * Covers three pieces shared by the screens: errors posted through a MessageHost, turned into
 * UiMessages by UiMessageFactory and queued on a ChatSelectionListener until an activity observes
 * it; SimpleProgressIndicator's shown and hidden callbacks; and AlertDialogConfig's buttons
 * reporting back to the host activity. Host records each callback it gets, so the tests can check
 * order, count and content.
 */
package app.messages

import jp.co.prirevia.join.presentation.tap
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.error.ErrorInfo
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The message path every screen uses: error -> message queue -> the screen's listener, and the alert's buttons. */
@RunWith(AndroidJUnit4::class)
class SharedMessagesTest {

    /**
     * The activity is both the queue's observer and the alert's listener, and records what each
     * callback passes.
     */
    class Host : FragmentActivity(), ChatSelectionListener.ConfirmListener, AlertDialogConfig.Listener {
        val shown = mutableListOf<UiMessage>()
        val accepted = mutableListOf<Pair<Int, Bundle?>>()
        val results = mutableListOf<Int>()
        override fun showMessage(message: UiMessage) { shown += message }
        override fun onAlertAccepted(requestCode: Int, extras: Bundle?) { accepted += requestCode to extras }
        override fun onAlertResult(requestCode: Int, extras: Bundle?) { results += requestCode }
        override fun onCancelled() {}
    }

    /**
     * Plays the view-model side, supplying the queue and the factory that MessageHost's helpers
     * use.
     */
    private class ViewModelHost : MessageHost {
        override val messageQueue = ChatSelectionListener()
        override val messageFactory = UiMessageFactory(ErrorPresenter())
        /**
         * Both overrides only forward to MessageHost's own overloads, showMessageWithPriority and
         * the longer showMessage.
         */
        override fun showMessage(errorCode: Int, messageResId: Int, priority: UiMessage.Priority) =
            showMessageWithPriority(errorCode, messageResId, priority)
        override fun showMessageWithOptions(
            errorCode: Int, messageResId: Int, iconResId: Int?, positiveButtonResId: Int,
            negativeButtonResId: Int?, isCancelable: Boolean
        ) = showMessage(errorCode, messageResId, iconResId, positiveButtonResId, negativeButtonResId, isCancelable)
    }

    @Test
    fun errorsReachTheScreenInOrderOnceWithTheirTextAndTheHiddenCodeIsDropped() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = ViewModelHost()
        // posted before the screen observes: they wait in order
        host.showErrorIfNeeded(ErrorInfo(-16))
        host.showErrorIfNeeded(ErrorInfo(-2))
        host.showErrorIfNeeded(ErrorInfo(500))
        // The activity starts observing only after all three posts, so the queued messages must be
        // delivered on subscription, in posting order.
        host.messageQueue.observe(activity, activity)

        // The pairs show that each UiMessage's titleResId holds the error code itself, next to the
        // text chosen for it.
        assertEquals(listOf(-2 to R.string.no_connectivity, 500 to R.string.err_msg_unknown_error),
            activity.shown.map { it.titleResId to it.messageResId })
        // a screen observing again (after a rotation) does not get the last message twice
        host.messageQueue.observe(activity, activity)
        // Still two: the second observe delivers nothing more.
        assertEquals(2, activity.shown.size)
    }

    @Test
    fun progressIndicatorTellsItsListenerShownAndHidden() {
        val calls = mutableListOf<String>()
        // The test asserts right after hide(), with no looper idling, so both callbacks have to
        // arrive directly.
        val indicator = SimpleProgressIndicator()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        indicator.observe(activity, object : SimpleProgressIndicator.LoadingListener {
            override fun onLoadingShown() { calls += "shown" }
            override fun onLoadingHidden() { calls += "hidden" }
        })
        indicator.show()
        indicator.hide()
        assertEquals(listOf("shown", "hidden"), calls)
    }

    @Test
    fun alertButtonsReportTheirIdentifierAndPassThroughData() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Request code 7, with a negative button as well as the positive one.
        val builder = AlertDialogConfig.Builder(7, R.string.no_connectivity).setNegativeButton(R.string.cancel)
        // Placed in the builder's arguments before build(), and expected back as the extras of the
        // accepted callback.
        builder.arguments.putBundle("pass_through_data", Bundle().apply { putString("k", "v") })
        builder.build().show(activity.supportFragmentManager, "alert")
        ShadowLooper.idleMainLooper()

        // Looked up by the tag it was shown under.
        val dialog = activity.supportFragmentManager.findFragmentByTag("alert") as AlertDialogConfig
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()

        // The positive button calls onAlertAccepted once, with request code 7 and the pass-through
        // bundle.
        assertEquals(7, activity.accepted.single().first)
        assertEquals("v", activity.accepted.single().second?.getString("k"))
        // Tapping the positive button does not also produce an onAlertResult.
        assertEquals(emptyList<Int>(), activity.results)
    }
}
