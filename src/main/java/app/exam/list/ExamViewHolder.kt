/*
 * Common base type that lets ExamAdapter cast any of its holders before dispatching.
 */
package app.exam.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ExamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
