package app.inject2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** The media selector's category menu: each row shows a category's name and its count. */
class MediaCategoryAdapter(context: Context, categories: List<MediaCategory>) :
    ArrayAdapter<MediaCategory>(context, android.R.layout.simple_list_item_1, categories) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val category = getItem(position)!!
        view.text = "${category.name} (${category.count})"
        return view
    }
}
