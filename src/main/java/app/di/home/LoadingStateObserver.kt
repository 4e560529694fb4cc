/*
 * Mirrors an observed loading flag onto the home activity by switching its emergency indicator off
 * while the flag is true.
 */
package app.di.home

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.home.HomeActivity

class LoadingStateObserver constructor(
    private val activity: HomeActivity
) : Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        // The emergency indicator is disabled while loading.
        activity.setEmergencyIndicatorEnabled(!isLoading)
    }
}
