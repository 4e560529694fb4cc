/*
 * Callback that wraps each ExamDetails it receives in a display item and appends it to the
 * fragment's adapter, one item per call.
 */
package jp.co.prirevia.join.presentation.exam.details

import medicalrecord.DisplayItem
import medicalrecord.ExamDetails

class ExamDetailsItemHandler(
    private val fragment: ExamDetailsFragment
) : (@ParameterName("examDetails") ExamDetails) -> Unit {
    override fun invoke(examDetails: ExamDetails) {
        fragment.adapter.addItem(DisplayItem.ExamDetailsItem(examDetails))
    }
}
