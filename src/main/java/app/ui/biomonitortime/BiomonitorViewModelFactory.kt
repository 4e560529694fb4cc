/*
 * Builds a BiomonitorViewModel for the injected monitor and date. A request for any other class
 * raises AssertionError, so only that view model can come from this factory.
 */
package app.ui.biomonitortime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

class BiomonitorViewModelFactory @Inject constructor(val monitor: IBiomonitor, val date: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == BiomonitorViewModel::class.java) {
            // The cast matches T because modelClass was compared for exact equality.
            @Suppress("UNCHECKED_CAST")
            return BiomonitorViewModel(monitor, date) as T
        } else {
            throw AssertionError("Unsupported class.")
        }
    }
}
