/*
 * Reads an optional public flag and region from the launching intent, gets a TermsOfUseViewModel
 * through the injected factory, asks it to fetch the terms, then renders TermsOfUseScreen with
 * that view model. The factory must already be injected when onCreate builds the view model.
 * Closing the screen or tapping the toolbar home item finishes the activity.
 */
package jp.co.prirevia.join.presentation.legal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme
import app.legal.TermsOfUseViewModelFactory

class TermsOfUseActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: TermsOfUseViewModelFactory

    private lateinit var viewModel: TermsOfUseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the extra is absent; start() puts no extras, so that path reads
        // false here and null for the region below.
        val publicParsingFlag = intent.getBooleanExtra(EXTRA_IS_PUBLIC, false)
        // The typed getSerializableExtra exists only from API 33; older releases use the untyped
        // call with a safe cast, so a missing or non-Region value becomes null on both branches.
        val regionParsingKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                EXTRA_REGION,
                Region::class.java
            )
        } else {
            intent.getSerializableExtra(EXTRA_REGION) as? Region
        }
        // ViewModelProvider returns the same instance across configuration changes, but
        // fetchTermsOfUse below still runs again on every onCreate, such as after a rotation.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TermsOfUseViewModel::class.java)
        viewModel.fetchTermsOfUse(publicParsingFlag, regionParsingKey)

        setContent {
            JoinTheme {
                TermsOfUseScreen(
                    viewModel = viewModel,
                    close = {
                        finish()
                    }
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Navigation is hidden when the screen was opened as public
    override fun shouldShowNavigation() = !intent.getBooleanExtra(EXTRA_IS_PUBLIC, false)

    override fun isAuthenticationActivity() = true

    companion object {

        /**
         * Keys read in onCreate and shouldShowNavigation; a caller wanting public mode or a region
         * must put these extras on its own intent, since start() sets neither.
         */
        const val EXTRA_IS_PUBLIC = "extra_is_public"
        const val EXTRA_REGION = "extra_region"

        /**
         * Launches with no extras, which gives the non-public fetch with a null region.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TermsOfUseActivity::class.java))
        }
    }
}
