package app.group.links

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity

class GroupLinkUriObserver(private val activity: GroupLinksActivity) : Observer<Uri?> {

    override fun onChanged(t: Uri?) {
        // Null is ignored; a non-null URI goes to an external ACTION_VIEW handler.
        if (t != null) Intent(Intent.ACTION_VIEW).setData(t).let {
            activity.startExternalActivity(it)
        }
    }

}
