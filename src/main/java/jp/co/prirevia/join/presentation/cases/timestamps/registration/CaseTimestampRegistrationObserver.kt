/*
 * Reacts to the view model's case stream by opening the registration fragment for that case under
 * the "timestamp_registration" tag, ignoring null so a cleared value opens nothing.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import androidx.lifecycle.Observer
import jp.co.prirevia.joindatabase.model.EmgCase

class CaseTimestampRegistrationObserver(
        private val activity: CaseTimestampRegistrationActivity
) : Observer<EmgCase?> {

    override fun onChanged(emgCase: EmgCase?) {
        if (emgCase != null) {
            activity.singleFragmentManager.navigateTo(
                    CaseTimestampRegistrationFragment.newInstance(emgCase),
                    "timestamp_registration"
            )
        }
    }
}
