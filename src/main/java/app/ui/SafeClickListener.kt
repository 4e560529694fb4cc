package app.ui

import android.os.SystemClock
import android.view.View

/**
 * SafeClickListener <p>
 * in regular we can set onClickListener in UI like following: <p/>
 *
 * <pre>
 * binding.button.setOnCLickListener {
 *  // dom your thing
 * }
 * </pre>
 *
 * with a regular onClickListener the code under the `button`
 * will be invoked as many times as the user taps, <p/>
 *
 * for example:
 * when you use regular onClickListener and user double tap the button also your code will be implemented twice that it may break the logic,
 * in this case you may set your onClickListener following
 *
 * ```
 * binding.button.setOnCLickListener(SafeClickListener() {
 *  // do your thing
 * })
 * ```
 *
 * */
class SafeClickListener : View.OnClickListener {

    /**
     * Zero or a negative value never blocks a click.
     */
    private var minIntervalMillis: Int = 500
    private var lastClickTime: Long = 0
    private val clickAction: (View) -> Unit

    /**
     * this constructor set default min action interval to 500 millisecond
     * @param onSafeCLick the lambda function which will be invoked on valid click.
     * */
    constructor(onSafeCLick: (v: View) -> Unit) {
        this.clickAction = onSafeCLick
    }

    /**
     * this constructor set minimum action interval to provided value
     * @param minIntervalMillis minimum desired delay between clicks
     * @param onSafeCLick the lambda function which will be invoked on valid click.
     * */
    constructor(minIntervalMillis: Int, onSafeCLick: (v: View) -> Unit) {
        this.minIntervalMillis = minIntervalMillis
        this.clickAction = onSafeCLick
    }


    override fun onClick(v: View) {
        // Clicks within the interval of the last accepted click are dropped and do not move the
        // window; with 500 ms, taps at 0, 300 and 600 run at 0 and 600. elapsedRealtime ignores
        // wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMillis) {
            return
        } else {
            // The stamp is set before clickAction, so a click during the action is dropped.
            lastClickTime = SystemClock.elapsedRealtime()
            clickAction(v)
        }
    }
}
