/*
 * Keeps the column legend visible at the top of an exam list once the real legend row has scrolled
 * under the top. It builds its own copy of that row from the MedicalRecordLegend it is given,
 * measuring it on the first draw. From then on it redraws the copy whenever the listener's legend
 * position is at or above the first visible item.
 */
package app.exam.list

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.R
import medicalrecord.MedicalRecordLegend

class
ExamStickyHeaderDecoration(
 private val listener: StickyHeaderListener,
 private val legend: MedicalRecordLegend
) : RecyclerView.ItemDecoration() {

 // Detached copy of the legend row, built and laid out once in onDrawOver.
 private lateinit var stickyView: View
 // Guards the one-time build, since the list's width and layout manager are only read at draw
 // time.
 private var initialized = false
 private lateinit var layoutManager: LinearLayoutManager

 // Implemented by ExamAdapter; returns the legend row's position, or a negative value when there
 // is none.
 interface StickyHeaderListener {
  fun getStickyPosition(): Int
 }

 // Builds the legend row once, then draws it pinned on top when the list is scrolled to or past it.
 override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
  if (!initialized) {
   // The list must use a LinearLayoutManager, or this cast throws.
   layoutManager = parent.layoutManager as LinearLayoutManager
   stickyView = LayoutInflater.from(parent.context)
    .inflate(R.layout.list_view_exam_select_detail, parent, false)

   val column1: TextView = stickyView.findViewById(R.id.fragment_exam_select_detail_column1)
   val column2: TextView = stickyView.findViewById(R.id.fragment_exam_select_detail_column2)
   val column3: TextView = stickyView.findViewById(R.id.fragment_exam_select_detail_column3)
   val column4: TextView = stickyView.findViewById(R.id.fragment_exam_select_detail_column4)
   val background: ConstraintLayout = stickyView.findViewById(R.id.listview_exam_search_bg)

   val color = ContextCompat.getColor(stickyView.context, R.color.RRGRAY)
   background.setBackgroundColor(color)
   // Text comes from the constructor's legend, not from the adapter's legend item.
   column1.text = legend.column1
   column2.text = legend.column2
   column3.text = legend.column3
   column4.text = legend.column4

   // Width is forced to the list's width and height left open; getChildMeasureSpec then applies
   // the row's own layout params.
   val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
   val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
   val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, 0, stickyView.layoutParams.width)
   val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, 0, stickyView.layoutParams.height)

   stickyView.measure(childWidthSpec, childHeightSpec)
   val width = stickyView.measuredWidth
   val height = stickyView.measuredHeight
   stickyView.layout(0, 0, width, height)

   initialized = true
  }

  val topPosition = layoutManager.findFirstVisibleItemPosition()
  val stickyPosition = listener.getStickyPosition()
  // With the legend at 1 and the first visible item at 0, the real row is on screen and nothing is
  // drawn. At 3 the copy is drawn, and -1 means there is no legend.
  if (stickyPosition < 0 || stickyPosition > topPosition) {
   return
  }
  // No translation is applied, so the copy lands at the list's top-left corner.
  canvas.save()
  stickyView.draw(canvas)
  canvas.restore()
 }
}
