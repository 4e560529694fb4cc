package jp.co.prirevia.join.presentation.authentication.login

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import jp.co.prirevia.join.application.JoinApplication

/** The login screen is injected through JoinApplication's component when it is attached. */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class LoginFragmentInjectionTest {

    /** A host of the login screen that takes its events. */
    class Host : FragmentActivity(), LoginFragment.Listener {
        override fun onLoginSucceeded(account: jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount) = Unit
        override fun showMessage(message: jp.co.prirevia.join.presentation.model.UiMessage) = Unit
        override fun openNextStep() = Unit
        override fun navigateBack() = Unit
        override fun showLoading() = Unit
        override fun onRegionSuggested(region: Region) = Unit
        override fun onRegionReset(region: Region) = Unit
        override fun onRegionChosen(region: Region) = Unit
    }

    @Test
    fun loginScreenGetsItsViewModelFromTheRegionItWasGiven() {
        val tokyo = Region(regionCode = 1, regionName = "Tokyo")
        val fragment = LoginFragment().apply {
            arguments = bundleOf("region_context" to RegionContext(Regions(listOf(tokyo)), tokyo))
        }
        val host = Robolectric.buildActivity(Host::class.java).create().get()

        host.supportFragmentManager.beginTransaction().add(fragment, "login")
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()

        // the view model comes from the injected factory, over the region context of the arguments
        fragment.viewModel.onRelease()
        assertEquals(tokyo, fragment.viewModel.selectedRegion.value)
    }
}
