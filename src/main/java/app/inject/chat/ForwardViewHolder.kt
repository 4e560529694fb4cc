/*
 * Abstract RecyclerView view holder base that adds no members of its own.
 */
package app.inject.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ForwardViewHolder(view: View) : RecyclerView.ViewHolder(view)
