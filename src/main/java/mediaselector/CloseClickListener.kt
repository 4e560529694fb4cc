package mediaselector

import android.view.View
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment

/** The close icon: the selector closes and tells its host that nothing was picked. */
class CloseClickListener(private val fragment: MediaSelectorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
        fragment.listener.onCancelled()
    }
}
