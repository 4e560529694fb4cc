/*
 * Hosts the call history screen as Compose content, backed by a CallsViewModel from the injected
 * factory, and ties the notification handler's lifecycle observer to this fragment. Each resume
 * schedules a silent refresh of the call list after a short wait.
 */
package jp.co.prirevia.join.presentation.call.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.call.invite.CallsViewModelFactory
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import ui.InjectedFragment

class CallsFragment : InjectedFragment() {

    @Inject
    lateinit var viewModelFactory: CallsViewModelFactory

    @Inject
    lateinit var callNotificationHandler: CallNotificationHandler

    lateinit var viewModel: CallsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes; the
        // factory must already be injected at this point.
        viewModel = ViewModelProvider(this, viewModelFactory)[CallsViewModel::class.java]
        lifecycle.addObserver(callNotificationHandler.lifeCycleObserver)
        viewModel.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent(themedLambda)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is not cancelled on pause; each resume queues its own
            // refresh after 2000 ms, without the refreshing indicator.
            delay(2000)
            viewModel.refreshCalls(showLoader = false)
        }
    }
}
