package jp.co.prirevia.join.presentation.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The home screen (its tabs come with Home's own part). Opened through [navigator], on an initial
 * [HomePage] given as the extra EXTRA_INITIAL_PAGE.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra(EXTRA_INITIAL_PAGE) as? HomePage)?.let { setTitle(it.titleResId) }
    }

    /** Builds the intents that open home. */
    class Navigator {
        /** Opens home on [page], or on its default page for null. */
        fun buildIntent(context: Context, page: HomePage?): Intent =
            Intent(context, HomeActivity::class.java).apply {
                if (page != null) putExtra(EXTRA_INITIAL_PAGE, page)
            }

        fun createIntent(context: Context, page: HomePage?): Intent = buildIntent(context, page)

        /** Opens home from [activity]. */
        fun navigate(activity: Activity) {
            activity.startActivity(buildIntent(activity, null))
        }
    }

    companion object {
        const val EXTRA_INITIAL_PAGE = "EXTRA_INITIAL_PAGE"

        @JvmField
        val navigator = Navigator()

        @JvmStatic
        fun createIntent(context: Context, page: HomePage?): Intent = navigator.createIntent(context, page)

        /** Opens home; from a context that is no activity, in a new task. */
        @JvmStatic
        fun start(context: Context) {
            val intent = navigator.buildIntent(context, null)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
