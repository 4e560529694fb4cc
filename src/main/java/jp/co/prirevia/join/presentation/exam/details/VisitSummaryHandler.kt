/*
 * Fills the exam detail list when a visit summary arrives. Each call appends a legend row whose
 * headers depend on the exam type, then one numbered row per visit, then, when editable, a send
 * button. A sticky header decoration that reuses the same legend is attached to the recycler view.
 * Because rows are appended in this order, the legend comes before the visit rows within each
 * call.
 */
package jp.co.prirevia.join.presentation.exam.details

import app.databinding.FragmentExamGenericListBinding as ExamDetailsBinding
import app.exam.list.ExamStickyHeaderDecoration
import jp.co.prirevia.join.R
import medicalrecord.DisplayItem
import medicalrecord.MedicalRecordLegend
import patient2.PatientVisit
import patient2.VisitSummary

class VisitSummaryHandler(
    private val fragment: ExamDetailsFragment
) : (@ParameterName("summary") VisitSummary) -> Unit {
    override fun invoke(
        summary: VisitSummary
    ) {
        val hmsList = summary.patients
        val vm = fragment.viewModel

        // OML gets result headers (title, result, range, unit) and OMP gets medicine headers
        // (medicine, amount, usage, quantity). OTHER gets four empty strings.
        val legend = when (vm.examType) {
            ExamDetailTypes.OML -> MedicalRecordLegend(
                fragment.getString(R.string.table_header_title),
                fragment.getString(R.string.table_header_result),
                fragment.getString(R.string.table_header_range),
                fragment.getString(R.string.table_header_unit)
            )
            ExamDetailTypes.OMP -> MedicalRecordLegend(
                fragment.getString(R.string.table_header_medicine),
                fragment.getString(R.string.table_header_amount),
                fragment.getString(R.string.table_header_usage),
                fragment.getString(R.string.table_header_quantity)
            )
            else -> MedicalRecordLegend("", "", "", "")
        }

        fragment.adapter.addItem(DisplayItem.LegendItem(legend))

        // The cast throws ClassCastException if the fragment's binding is not this layout type.
        val binding = fragment.binding as ExamDetailsBinding
        binding.recyclerView.addItemDecoration(
            ExamStickyHeaderDecoration(
                fragment.adapter,
                legend
            )
        )

        // Detail rows are numbered from 2, after the legend row
        hmsList.forEachIndexed { index: Int, patientVisit: PatientVisit ->
            fragment.adapter.addItem(DisplayItem.DetailItem(patientVisit, index + 2))
        }

        // The button is shown only when the fragment is editable and both the patient and the
        // record exist. SendExamResultAction checks the same two values before sending. For
        // example, the third visit, at index 2, is numbered 4 above this button.
        if (fragment.editable) {
            if (vm.patientDetail != null && vm.medicalRecord != null) {
                fragment.adapter.addItem(DisplayItem.SendButtonItem(SendExamResultAction(fragment)))
            }
        }
    }
}
