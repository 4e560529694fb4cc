/*
 * Feeds SessionTimeout values to a spinner through the platform's simple text layouts. It then
 * replaces each row's text, in both the closed and the open spinner, with the timeout's string
 * resource.
 */
package sessiontimeout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.co.prirevia.join.presentation.model.SessionTimeout

/** The session lock dialog's spinner entries: each timeout shown by its localised description. */
class SessionTimeoutAdapter(context: Context) :
    ArrayAdapter<SessionTimeout>(context, android.R.layout.simple_spinner_item) {

    /**
     * The open list uses its own platform layout; without this, ArrayAdapter would reuse the
     * closed spinner's item layout for the drop-down rows.
     */
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * super fills the TextView with the item's toString(), which describe then overwrites.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        describe(position, super.getView(position, convertView, parent))

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        describe(position, super.getDropDownView(position, convertView, parent))

    private fun describe(position: Int, view: View): View {
        val item = getItem(position)
        // A row whose view is not a TextView, or a position with no item, keeps the text super
        // gave it.
        if (view is TextView && item != null) {
            view.setText(item.localisedDescriptionResId)
        }
        return view
    }
}
