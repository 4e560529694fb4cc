/*
 * Turns a streak of taps on a view into a single call of the given callback, and holds a shared
 * helper that adds regions to a list by name. attachListeners sends taps to the streak counter. It
 * sends long presses to LoginLongClickListener, which receives this instance.
 */
package jp.co.prirevia.join.presentation.authentication.login

import android.os.SystemClock
import android.view.View
import jp.co.prirevia.join.domain.model.region.Region
import app.di.login.LoginLongClickListener
import timber.log.Timber

class DebugMenuTrigger(private var onDebugEnabledCallback: () -> Unit) {

    var clickCount = 0
    var lastClickTime: Long = 0

    fun attachListeners(view: View) {
        view.setOnClickListener {
            incrementAndCheckStreak()
        }
        view.setOnLongClickListener(LoginLongClickListener(this))
    }

    // Counts quick successive taps and enables the debug options once enough are reached.
    private fun incrementAndCheckStreak() {
        val tapWindow = 5000L
        val now = SystemClock.elapsedRealtime()
        // A gap of 5000 ms or more restarts the streak at 1. So ten taps, each less than 5 s after
        // the one before, fire the callback on the tenth tap.
        if (now - lastClickTime < tapWindow) {
            clickCount++
            when {
                clickCount == 8 -> Timber.d("Activate developer options in 2 taps")
                clickCount == 9 -> Timber.d("Activate developer options in 1 tap")
                clickCount == 10 -> {
                    onDebugEnabledCallback()
                    resetState()
                }
            }
        } else {
            clickCount = 1
        }

        // This runs after resetState as well, so once the callback fires, the next streak is timed
        // from this tap.
        lastClickTime = now
    }

    private fun resetState() {
        clickCount = 0
        lastClickTime = 0
    }

    class RegionInserter {
        /**
         * Regions are matched by regionName only, and a new one is put at index 0, so the region
         * inserted last ends up first. A name that is already present leaves the list unchanged.
         */
        fun insertIfAbsent(list: MutableList<Region>, region: Region) {
            val exists = list.find { it.regionName == region.regionName }
            if (exists == null) {
                list.add(0, region)
            }
        }
    }

    companion object {
        val regionInserter: RegionInserter = RegionInserter()
    }
}
