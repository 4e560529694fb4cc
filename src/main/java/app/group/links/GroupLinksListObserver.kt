/*
 * Hands each non-null list of links to the activity's adapter through setItems. A null value
 * leaves the rows as they are.
 */
package app.group.links

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity

class GroupLinksListObserver(private val activity: GroupLinksActivity) : Observer<List<Link>?> {

    override fun onChanged(value: List<Link>?) {
        value?.let { activity.adapter.setItems(it) }
    }

}
