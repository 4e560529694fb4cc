/*
 * Shows each emitted exception to the user as a short toast.
 */
package examview

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment

/**
 *   例外時のObserverクラス
 *      例外のメッセージ（無ければ不明エラーの文言）をToastにより提示する。
 *
 */
internal class ExamErrorObserver(private val fragment: ExamDetailsFragment) : Observer<Exception?> {

    override fun onChanged(err: Exception?) {
        // requireContext throws if the fragment is detached when an error arrives; a null
        // exception and a null message both fall back.
        Toast.makeText(fragment.requireContext(),
            err?.message ?: fragment.getString(R.string.err_msg_unknown_error), Toast.LENGTH_SHORT).show()
    }
}
