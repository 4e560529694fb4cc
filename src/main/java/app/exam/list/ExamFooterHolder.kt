/*
 * Holds the send button of the exam list's footer row, which ExamAdapter wires up on bind.
 */
package app.exam.list

import android.view.View
import android.widget.Button
import jp.co.prirevia.join.R

class ExamFooterHolder(itemView: View) : ExamViewHolder(itemView) {
  val sendButton: Button = itemView.findViewById(R.id.view_exam_footer_send_button)

  companion object {}
}
