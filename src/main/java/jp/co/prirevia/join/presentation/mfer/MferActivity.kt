/*
 * Hosts the monitoring screens in a single fragment container. On creation it gives the fragment
 * stack its slide animations and tag-to-title map, then binds the XMPP service. The list screen is
 * pushed only when the binder callback arrives, so nothing is shown before then. Fragments push
 * later screens through navigateTo and reach the service through getXmppBinder.
 */
package jp.co.prirevia.join.presentation.mfer

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import binding.XmppBinderApi as XmppBinder
import app.bootstrap.FragmentStackController
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment
import mfer.base.BaseMferFragment
import app.sync.XmppServiceConnection
import javax.inject.Inject

class MferActivity : BaseActivity(), XmppServiceConnection.ConnectionListener2, BaseMferFragment.FragmentNavigator {
    
    /**
     * Assigned in onCreate and read again in onDestroy and getXmppBinder, so neither may run
     * before onCreate.
     */
    lateinit var xmppServiceConnection: XmppServiceConnection
    
    @Inject
    lateinit var singleFragmentManager: FragmentStackController

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_mfer)
        setHomeButtonEnabled(true)
        singleFragmentManager.setAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
        // Keys must match the tags passed to navigateTo; the list screen is pushed with the
        // mferMonitor tag in onBinderReady.
        singleFragmentManager.setTitleResIds(mapOf(
            "mferMonitor" to R.string.screen_title_monitoring_list,
            "mferDate" to R.string.screen_title_monitoring_detail,
            "mferTime" to R.string.screen_title_monitoring_detail2
        ))   
        xmppServiceConnection = XmppServiceConnection(this, this)
        xmppServiceConnection.bind()
    }

    override fun onDestroy() {
        xmppServiceConnection.unbind()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        // The Up button closes the whole activity rather than popping the fragment stack.
        if (item.itemId == android.R.id.home) {
            finish()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * May return null, so fragments must handle a missing binder.
     */
    override fun getXmppBinder(): XmppBinder? {
        return xmppServiceConnection.binder
    }

    /**
     * The binder argument is ignored and may be null; the list screen is pushed either way.
     */
    override fun onBinderReady(binder: XmppBinder?) {
        singleFragmentManager.navigateTo(MferMonitorFragment(), "mferMonitor")
    }
    
    override fun navigateTo(fragment: Fragment, tag: String) {
        singleFragmentManager.navigateTo(fragment, tag)
    }

    companion object
}
