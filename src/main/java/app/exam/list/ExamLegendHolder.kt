/*
 * Caches the four column text views and the background of a legend row. It uses the same layout
 * ids as ExamRecordDetailHolder, but stays a separate type so ExamAdapter can dispatch on it.
 */
package app.exam.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.prirevia.join.R

class ExamLegendHolder(itemView: View) : ExamViewHolder(itemView) {
  val column1: TextView = itemView.findViewById(R.id.fragment_exam_select_detail_column1)
  val column2: TextView = itemView.findViewById(R.id.fragment_exam_select_detail_column2)
  val column3: TextView = itemView.findViewById(R.id.fragment_exam_select_detail_column3)
  val column4: TextView = itemView.findViewById(R.id.fragment_exam_select_detail_column4)
  val background: ConstraintLayout = itemView.findViewById(R.id.listview_exam_search_bg)

  companion object {}
}
