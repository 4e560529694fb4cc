/*
 * Entry activity that shows the system splash screen and holds back the first frame until the view
 * model reports itself ready. Each SplashViewModel event is routed to its own listener object,
 * which reacts through this activity. The update-check callbacks continue loading or close the
 * splash. Coroutines launched on this activity run on a main-thread scope that is cancelled in
 * onDestroy.
 */
package jp.co.prirevia.join.presentation.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivitySplashBinding
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.service.IntegrationManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import splash.listeners.SplashAuthenticationListener
import splash.listeners.SplashFinishListener
import splash.listeners.SplashPlayServicesErrorListener
import splash.listeners.SplashUiMessageListener
import splash.listeners.SplashUpdateCheckListener
import splash.listeners.SplashViewModelFactory

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), CoroutineScope {
    internal lateinit var viewModel: SplashViewModel

    @Inject
    lateinit var viewModelFactory: SplashViewModelFactory

    @Inject
    lateinit var integrationManager: IntegrationManager

    /**
     * MainScope runs on the main dispatcher, so listeners launched here can touch views directly.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    override fun isAuthenticationActivity() = true
    override fun shouldShowNavigation() = false

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy so pending navigation coroutines do not
        // run on a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Show splash screen
        installSplashScreen()

        // The core splashscreen library requires installSplashScreen to be called before
        // super.onCreate, as it is here.
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivitySplashBinding>(
            this,
            R.layout.activity_splash
        )
        val splashView = binding.splashView

        // Prevent drawing until the view model is ready
        splashView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Returning false cancels the pending frame, which keeps the splash visible. Once
            // ready, the listener removes itself, so later frames draw without this check.
            override fun onPreDraw(): Boolean {
                if (viewModel.isReady) {
                    splashView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
                return false
            }
        })

        // The factory supplies the constructor dependencies, because SplashViewModel's constructor
        // is internal.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
        // All observers are attached before release, so each event posted from then on has a
        // receiver.
        viewModel.messageQueue.observe(this, SplashUiMessageListener(this))
        viewModel.finishEvent.observe(this, SplashFinishListener(this))
        viewModel.updateRequiredEvent.observe(this, SplashUpdateCheckListener(this))
        viewModel.availabilityErrorEvent.observe(this, SplashPlayServicesErrorListener(this))
        viewModel.loadCompletedEvent.observe(this, RequestedScreenListener(this))
        viewModel.loginRequiredEvent.observe(this, SplashAuthenticationListener(this))

        viewModel.release()
    }

    override fun onUpdateCheckCompleted() {
        // If the update check completes or no market is found, loading continues as if no update
        // were required.
        viewModel.loadData()
    }

    override fun onMarketNotFound() {
        viewModel.loadData()
    }

    override fun onMarketOpened() {
        // After the store is opened, the splash closes without loading data.
        viewModel.finishEvent.post(Unit)
    }
}
