/*
 * Shows patient search results as rows with ID, full name, kana name, compact birth date and
 * gender, on alternating white and gray backgrounds. Tapping a row hands its IPatientDetail to
 * onDetailSelected through a SelectionClickListener of type 0. Rows come from the public
 * patientDetails list, which the owner fills before notifying the adapter.
 */
package app.ui.examlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.ui.DateFormatter
import colors.Colors as ActivityLauncher
import jp.co.prirevia.join.R
import jp.co.prirevia.xmpp.exam.IPatientDetail

class PatientDetailAdapter(val onDetailSelected: (IPatientDetail) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val patientDetails = ArrayList<IPatientDetail>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // applying the parent's layout params.
        return PatientViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.list_view_exam_patient_search_result, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val vh = viewHolder as PatientViewHolder
        val patientDetail = patientDetails[i]
        vh.patientIdView.text = patientDetail.getPatientId()
        // familyNameView gets the full name and givenNameView the full kana reading. Each is built
        // as the family part, a space, then the given part.
        vh.familyNameView.text = patientDetail.getFamilyName() + " " + patientDetail.getGivenName()
        vh.givenNameView.text = patientDetail.getFamilyNameKana() + " " +
                    patientDetail.getGivenNameKana()
        vh.birthDateView.text = DateFormatter.formatCompactDate(patientDetail.getBirthTime())
        vh.genderView.text = patientDetail.getGender()
        vh.root.setOnClickListener(SelectionClickListener(this, patientDetail, 0))
        // This is set on every bind because holders are recycled: position 0 is white, 1 is
        // RRGRAY, 2 is white, and so on.
        val backgroundColorRes = if (i % 2 == 1) {
            R.color.RRGRAY
        } else {
            R.color.white
        }
        vh.root.setBackgroundColor(ActivityLauncher.ColorResolver.resolve(vh.itemView.context, backgroundColorRes))
    }

    override fun getItemCount(): Int {
        return patientDetails.size
    }

    inner class PatientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: ConstraintLayout = itemView.findViewById(R.id.list_view_exam_search_bg)
        val patientIdView: TextView = itemView.findViewById(R.id.list_view_exam_search_pt_id)
        val familyNameView: TextView = itemView.findViewById(R.id.list_view_exam_search_family_name)
        val givenNameView: TextView = itemView.findViewById(R.id.list_view_exam_search_given_name)
        val birthDateView: TextView = itemView.findViewById(R.id.list_view_exam_search_birth_date)
        val genderView: TextView = itemView.findViewById(R.id.list_view_exam_search_gender)
    }
}
