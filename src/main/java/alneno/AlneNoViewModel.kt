package alneno

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import jp.co.prirevia.xmpp.exam.IPatientDetail
import java.util.Date

open class AlneNoViewModel(@JvmField val patientDetail: IPatientDetail) : ScopedViewModel() {

    val startDate = MutableLiveData<Date>()
    /**
     * Emits only when the date differs from the previous value, so setting the same date again
     * does not re-notify observers.
     */
    val formattedStartDate = startDate.distinctUntilChanged()

    val endDate = MutableLiveData<Date>()
    val formattedEndDate = endDate.distinctUntilChanged()

    @JvmField var submitting = false

    var message : String? = null

    val progress = LiveEvent<Int>()
    val errorEvents = LiveEvent<Exception>()
    val completedEvents = LiveEvent<Unit>()
    val cancelEvents = LiveEvent<Unit>()


}
