/*
 * Each change, whatever its value and including null, calls bind on the fragment's connection
 * again.
 */
package examview

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.exam.details.ExamDetailsFragment

/**
 *   Observerクラス
 *      XMPPサービス接続のバインドを行う。
 */
internal class ExamConnectionObserver(private val fragment: ExamDetailsFragment) : Observer<Int?> {

    override fun onChanged(state: Int?) {
        fragment.xmppServiceConnection.bind()
    }
}
