/*
 * Each emitted ID must name a string resource, or getString throws before any toast is shown.
 */
package examview

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment

/**
 *   提示文言のObserverクラス
 *      受け取った文字列リソースIDの文言をToastにより提示する。
 *
 */
internal class ExamMessageObserver(private val fragment: ExamDetailsFragment) : Observer<Int> {

    override fun onChanged(messageId: Int) {
        Toast.makeText(fragment.requireContext(), fragment.getString(messageId), Toast.LENGTH_SHORT).show()
    }
}
