package app.presentation.exam

import androidx.fragment.app.Fragment
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment

/** Passes the delivered fragment to the listener as the patient results. */
class SearchResultsListener(val fragment: ExamPatientFragment) : LiveEvent.ClickCallback<Any?> {
    /**
     * The event value must be a non-null Fragment, or the cast throws.
     */
    override fun onChanged(value: Any?) { fragment.listener.openFragment(value as Fragment, "patientResults") }
}
