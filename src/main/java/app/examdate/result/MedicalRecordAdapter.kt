/*
 * Lists medical records as rows showing each record's compact service start date, with alternating
 * row colours, and hands a tapped record to the onDateSelected callback through
 * MedicalRecordClickListener. Callers fill medicalRecords directly, and nothing here calls a
 * notify method, so whoever changes the list must trigger the RecyclerView update.
 */
package app.examdate.result

import app.ui.DateFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.R
import jp.co.prirevia.xmpp.exam.IMedicalRecord

class MedicalRecordAdapter constructor(val onDateSelected: (IMedicalRecord) -> Unit) :
    RecyclerView.Adapter<MedicalRecordAdapter.ViewHolder>() {

    val medicalRecords: ArrayList<IMedicalRecord> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_view_exam_date_search_result, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val medicalRecord = medicalRecords[position]
        holder.dateView.text = DateFormatter
            .formatCompactDate(medicalRecord
            .serviceStartTime)
        // A new listener is attached on every bind, so a recycled row reports the record it
        // currently shows.
        holder.container.setOnClickListener(MedicalRecordClickListener(this, medicalRecord))
        // Alternate row background colours
        holder.container.setBackgroundColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (position % 2 == 1) R.color.RRGRAY else R.color.white
            )
        )
    }

    override fun getItemCount(): Int = medicalRecords.size

    inner class ViewHolder constructor(itemVew: View) : RecyclerView.ViewHolder(itemVew) {

        val dateView: TextView = itemVew.findViewById(R.id.listview_exam_search_date)
        val container: ConstraintLayout = itemVew.findViewById(R.id.listview_exam_search_bg)
    }
}
