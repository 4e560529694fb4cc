package app.presentation.exam

import app.databinding.ExamPatientSearchBinding
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment

/** Directs focus to the search field when the event is delivered. */
class SearchFocusListener(val fragment: ExamPatientFragment) : LiveEvent.ClickCallback<Any?> {
    /**
     * Throws ClassCastException unless the binding is an ExamPatientSearchBinding; the event value
     * is ignored.
     */
    override fun onChanged(value: Any?) { (fragment.binding as ExamPatientSearchBinding).phoneInput.requestFocus() }
}
