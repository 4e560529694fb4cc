/*
 * Opens each non-null Uri it receives in an external app through an ACTION_VIEW intent, using
 * startExternalActivity. Null values are ignored.
 */
package app.group.links

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity

class GroupLinkUriObserver(private val activity: GroupLinksActivity) : Observer<Uri?> {

    override fun onChanged(value: Uri?) {
        if (value != null) Intent(Intent.ACTION_VIEW).setData(value).let {
            activity.startExternalActivity(it)
        }
    }

}
