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
     * does not re-notify observers. Observed for the view model's life, so that its value can be
     * read without an observer of its own.
     */
    val formattedStartDate = startDate.distinctUntilChanged().apply { observeForever {} }

    val endDate = MutableLiveData<Date>()
    val formattedEndDate = endDate.distinctUntilChanged().apply { observeForever {} }

    @JvmField var submitting = false

    var message : String? = null

    val progress = LiveEvent<Int>()
    val errorEvents = LiveEvent<Exception>()
    val completedEvents = LiveEvent<Unit>()
    val cancelEvents = LiveEvent<Unit>()


}
