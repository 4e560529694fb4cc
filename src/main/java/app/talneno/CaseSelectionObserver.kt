/*
 * When a protocol group is emitted, builds a CasesFragment whose arguments carry the group
 * identifier and a copy of its protocols. It then navigates the activity's single-fragment manager
 * to that fragment under the "case_selection" tag. A null emission does nothing.
 */
package app.talneno

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.cases.browser.CasesFragment
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity

class CaseSelectionObserver(private val activity: CaseTimestampRegistrationActivity) : Observer<ProtocolGroup?> {
    override fun onChanged(groupAndProtocols: ProtocolGroup?) {
        groupAndProtocols?.let { group ->

            val casesForProtocolFragment: Fragment = CasesFragment()
            casesForProtocolFragment.arguments = Bundle().apply {
                putString("group_jid", group.groupIdentifier)
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable value and List is only an interface.
                putSerializable("emergency_protocols", ArrayList(group.protocols))
            }
            activity.singleFragmentManager.navigateTo(casesForProtocolFragment, "case_selection")
        }
    }
}
