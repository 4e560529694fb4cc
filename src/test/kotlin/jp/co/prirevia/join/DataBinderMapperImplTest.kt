package jp.co.prirevia.join

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.LoginFragmentBinding
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The login screen inflates its form through DataBindingUtil, which finds the app's mapper
 * (androidx.databinding.DataBinderMapperImpl -> this package's DataBinderMapperImpl) by the
 * layout's root tag; the form then shows what the screen writes into its binding.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class DataBinderMapperImplTest {

    /** A host of the login screen that takes its events. */
    class Host : androidx.fragment.app.FragmentActivity(), LoginFragment.Listener {
        override fun onLoginSucceeded(account: jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount) = Unit
        override fun showMessage(message: jp.co.prirevia.join.presentation.model.UiMessage) = Unit
        override fun openNextStep() = Unit
        override fun navigateBack() = Unit
        override fun showLoading() = Unit
        override fun onRegionSuggested(region: Region) = Unit
        override fun onRegionReset(region: Region) = Unit
        override fun onRegionChosen(region: Region) = Unit
        override fun onAccountPending(pendingAccount: jp.co.prirevia.join.presentation.authentication.common.PendingAccount) = Unit
    }

    @Test
    fun loginScreenShowsItsFormThroughTheAppsBinding() {
        val tokyo = Region(regionCode = 1, regionName = "Tokyo")
        val fragment = LoginFragment().apply {
            arguments = bundleOf("region_context" to RegionContext(Regions(listOf(tokyo)), tokyo))
        }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)

        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "login").commitNow()

        val binding = DataBindingUtil.getBinding<ViewDataBinding>(fragment.requireView())
        assertTrue(binding is LoginFragmentBinding)
        binding as LoginFragmentBinding
        assertEquals(host.getString(R.string.forget_password), binding.signUpButton.text.toString())
        // the selected region, written by the screen into the form once its view exists
        assertEquals("Tokyo", binding.accountDropdown.text.toString())
    }
}
