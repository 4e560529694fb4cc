package mferdates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

/** Builds only MferDatesViewModel, for the monitor the injector reads from the fragment. */
class MferDatesViewModelFactory(val biomonitor: IBiomonitor) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == MferDatesViewModel::class.java) MferDatesViewModel(biomonitor) as T
        else throw AssertionError("Unsupported class.")
}
