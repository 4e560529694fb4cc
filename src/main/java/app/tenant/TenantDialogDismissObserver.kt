/*
 * Closes the RequestToJoinTenantDialogFragment each time the observed Unit event arrives.
 */
package app.tenant

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantDialogFragment

/**
 * 通知イベントを受けてダイアログを閉じる Observer。
 */
class TenantDialogDismissObserver(
    val dialog: RequestToJoinTenantDialogFragment
) : Observer<Unit> {

    /**
     * The Unit value carries no data; only its arrival matters.
     */
    override fun onChanged(value: Unit) {
        // ダイアログをdismiss
        dialog.dismiss()
    }
}
