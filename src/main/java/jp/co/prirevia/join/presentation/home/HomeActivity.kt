package jp.co.prirevia.join.presentation.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The home screen, opened on one of its pages (EXTRA_INITIAL_PAGE, read by InitialPageProvider).
 * Notifications open it on the page of what they tell of, with the chat, case or call to show as
 * extras. Its tabs come with the home part; until then it shows the page's title.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra(EXTRA_INITIAL_PAGE) as? HomePage)?.let { setTitle(it.titleResId) }
    }

    object Navigator {
        fun createIntent(context: Context, page: HomePage?): Intent =
            Intent(context, HomeActivity::class.java).apply { if (page != null) putExtra(EXTRA_INITIAL_PAGE, page) }
    }

    companion object {
        const val EXTRA_INITIAL_PAGE = "EXTRA_INITIAL_PAGE"

        val navigator = Navigator

        fun createIntent(context: Context, page: HomePage?): Intent = navigator.createIntent(context, page)
    }
}
