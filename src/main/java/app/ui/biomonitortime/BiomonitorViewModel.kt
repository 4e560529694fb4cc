package app.ui.biomonitortime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import binding.XmppBinderApi
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime
import kotlinx.coroutines.launch

class BiomonitorViewModel(biomonitor: IBiomonitor, date: String) : MferBaseViewModel() {
    /**
     * The date is stored as selectedId, and the model starts with isLoading true.
     */
    init {
        this.biomonitor = biomonitor
        this.selectedId = date
        loading = true
    }

    /** The monitor whose recordings are listed (MferTimeFragment's). */
    val monitor: IBiomonitor? get() = biomonitor

    /** The day whose recordings are listed. */
    val date: String? get() = selectedId

    /** The monitor's recordings of the day, asked of the MFER service; a failure leaves the list unset. */
    fun searchTime(binder: XmppBinderApi): LiveData<List<IBiomonitorTime>?> {
        val times = MutableLiveData<List<IBiomonitorTime>?>()
        launch {
            val monitor = monitor ?: return@launch
            runSafely { binder.getBiomonitorTimes(monitor.tenantId, monitor.lifeScopeId, date ?: "") }?.let { times.value = it }
        }
        return times
    }
}
