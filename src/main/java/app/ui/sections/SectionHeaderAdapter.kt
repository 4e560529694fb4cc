/*
 * A directly usable sectioned adapter; all behaviour, header rows included, comes from
 * SectionedRecyclerAdapter.
 */
package app.ui.sections

import android.content.Context
import app.databinding.SingleTextBinding
import app.ui.adapter.BindingViewHolder

class SectionHeaderAdapter(context: Context) : SectionedRecyclerAdapter<SingleTextBinding, BindingViewHolder<SingleTextBinding>>(context)
