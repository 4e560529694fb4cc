/*
 * Looks up once, at creation, the views of the exam header row that ExamAdapter fills with
 * hospital, patient, names, birth date, gender, exam type and exam time. The name separator and
 * date divider are plain views so the adapter can hide them together with the optional fields they
 * sit beside.
 */
package app.exam.list

import android.view.View
import android.widget.TextView
import jp.co.prirevia.join.R

class ExamHeaderHolder(itemView: View) : ExamViewHolder(itemView) {
  val hospitalName: TextView = itemView.findViewById(R.id.hospital_name)
  val patientId: TextView = itemView.findViewById(R.id.patient_id)
  val nameRomajiLabel: TextView = itemView.findViewById(R.id.name_romaji_label)
  val nameRomaji: TextView = itemView.findViewById(R.id.name_romaji)
  val nameKanaLabel: TextView = itemView.findViewById(R.id.name_kana_label)
  val nameKana: TextView = itemView.findViewById(R.id.name_kana)
  val nameSeparator: View = itemView.findViewById(R.id.separator_name)
  val birthDateLabel: TextView = itemView.findViewById(R.id.birth_date_label)
  val birthDate: TextView = itemView.findViewById(R.id.birth_date)
  val dateDivider: View = itemView.findViewById(R.id.view9)
  val gender: TextView = itemView.findViewById(R.id.gender)
  val examType: TextView = itemView.findViewById(R.id.exam_type)
  val examDate: TextView = itemView.findViewById(R.id.date)

  companion object {}
}
