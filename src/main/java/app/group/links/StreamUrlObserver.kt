/*
 * Starts the in-app StreamViewerActivity for each non-null stream URL, passing the URL under the
 * "stream_url" extra. Null values start nothing.
 */
package app.group.links

import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity
import jp.co.prirevia.join.presentation.group.info.stream.StreamViewerActivity

class StreamUrlObserver(private val activity: GroupLinksActivity) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value != null) Intent(activity, StreamViewerActivity::class.java)
                .putExtra("stream_url", value).let {
                    activity.startActivity(it)
                }
    }

}
