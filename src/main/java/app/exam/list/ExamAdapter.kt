/*
 * Shows an exam as one RecyclerView list of DisplayItem rows: a patient header, a column legend,
 * record detail rows and a send footer. Each item's primaryOrder is its view type, which picks the
 * holder and layout in onCreateViewHolder. onBindViewHolder then casts the item to the DisplayItem
 * subtype that matches that holder. The adapter also tells ExamStickyHeaderDecoration where the
 * legend row sits.
 */
package app.exam.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.R
import medicalrecord.DisplayItem

class ExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExamStickyHeaderDecoration.StickyHeaderListener {
  val items = ArrayList<DisplayItem>()

  /**
   * Appends, re-sorts by DisplayItem's own ordering and rebinds every row, so each call costs a
   * full sort and redraw.
   */
  fun addItem(item: DisplayItem) {
    items.add(item)
    items.sort()
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    // Every holder made in onCreateViewHolder extends ExamViewHolder. The item cast in each branch
    // throws if an item's subtype does not match its primaryOrder.
    val holder = holder as ExamViewHolder
    val active = R.color.RRGRAY
    when (holder) {
      is ExamHeaderHolder -> with(holder) {
        val header = item as DisplayItem.ExamDetailsItem
        hospitalName.text = header.examDetails.hospitalName
        patientId.text = header.examDetails.patientId
        // The name separator is hidden when either the romaji or the kana name is blank.
        if (header.examDetails.nameRomaji.isNullOrBlank()) {
          nameRomajiLabel.visibility = View.GONE
          nameRomaji.visibility = View.GONE
          nameSeparator.visibility = View.GONE
        } else {
          nameRomaji.text = header.examDetails.nameRomaji
        }
        if (header.examDetails.nameKana.isNullOrBlank()) {
          nameKanaLabel.visibility = View.GONE
          nameKana.visibility = View.GONE
          nameSeparator.visibility = View.GONE
        } else {
          nameKana.text = header.examDetails.nameKana
        }
        // Birth date is hidden only when null or empty, while the name checks above also hide
        // whitespace-only values.
        if (header.examDetails.birthDate.isNullOrEmpty()) {
          birthDateLabel.visibility = View.GONE
          birthDate.visibility = View.GONE
          dateDivider.visibility = View.GONE
        } else {
          birthDate.text = header.examDetails.birthDate
        }
        gender.text = header.examDetails.gender
        examType.text = header.examDetails.searchType
        examDate.text = header.examDetails.examTime
      }

      is ExamLegendHolder -> with(holder) {
        val itemData = item as DisplayItem.LegendItem
        // Legend rows always use the same gray as active detail rows.
        background.setBackgroundColor(ContextCompat.getColor(itemView.context, active))
        column1.text = itemData.legends.column1
        column2.text = itemData.legends.column2
        column3.text = itemData.legends.column3
        column4.text = itemData.legends.column4
      }

      is ExamRecordDetailHolder -> with(holder) {
        val itemData = item as DisplayItem.DetailItem
        // Inactive rows fall back to white.
        val activeColor =
          if (itemData.medicalRecordDetailItem.isActive) active else R.color.white
        background.setBackgroundColor(ContextCompat.getColor(itemView.context, activeColor))
        column1.text = itemData.medicalRecordDetailItem.patientId
        column2.text = itemData.medicalRecordDetailItem.patientName
        column3.text = itemData.medicalRecordDetailItem.roomNumber
        column4.text = itemData.medicalRecordDetailItem.note
      }

      is ExamFooterHolder -> with(holder) {
        val itemData = item as DisplayItem.SendButtonItem
        // The listener is reset on every bind, so a recycled footer calls the callback of the item
        // last bound to it.
        val onSendClicked = itemData.onSendClicked
        sendButton.setOnClickListener { onSendClicked() }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Values match primaryOrder from getItemViewType. The legend and detail types inflate the
      // same row layout, and any other value throws.
      0 ->
        ExamHeaderHolder(
          itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_exam_header, parent, false)
        )

      1 ->
        ExamLegendHolder(
          itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_view_exam_select_detail, parent, false)
        )

      2 ->
        ExamRecordDetailHolder(
          itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_view_exam_select_detail, parent, false)
        )

      3 ->
        ExamFooterHolder(
          itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_exam_footer, parent, false)
        )

      else -> throw IllegalArgumentException("This viewType $viewType is not supported")
    }
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int = items[position].primaryOrder

  // Position of the legend row, or -1 when the list has none.
  override fun getStickyPosition(): Int {
    // Takes the first item with primaryOrder 1 and looks up its index; with the header at 0 and
    // the legend at 1 the result is 1.
    return items.firstOrNull { it.primaryOrder == 1 }
      ?.let { items.indexOf(it) }
      ?: -1
  }
}
