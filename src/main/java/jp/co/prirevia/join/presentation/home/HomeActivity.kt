package jp.co.prirevia.join.presentation.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.home.ContactAvatarObserver
import app.di.home.HomeViewModelFactory
import app.legal.TermsOfUseViewModelFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.home.chats.ChatsFragment
import chat.domain.Chat
import jp.co.prirevia.join.presentation.call.history.CallsFragment
import jp.co.prirevia.join.presentation.profile.ProfileActivity
import jp.co.prirevia.join.views.JoinToolbar

/**
 * The home screen: the toolbar (the user's avatar as its navigation icon), the banner and the tabs
 * of [HomePage] on a bottom navigation. Opened through [navigator], on an initial [HomePage] given
 * as the extra EXTRA_INITIAL_PAGE; HomeActivityInjector injects its view model's factory.
 */
class HomeActivity : BaseActivity(), ChatsFragment.ChatListener {

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    @Inject
    lateinit var termsOfUseViewModelFactory: TermsOfUseViewModelFactory

    lateinit var viewModel: HomeViewModel

    lateinit var binding: Binding

    /** The size of the toolbar's avatar icon. */
    val iconSize: Int get() = resources.getDimensionPixelSize(R.dimen.join_avatar_list_size)

    override val bannerViewId: Int get() = R.id.banner

    /**
     * The tab each page shows, for the pages whose fragments are in the build; a page without
     * one shows its title alone.
     */
    private val pageFragments: Map<HomePage, () -> Fragment> = mapOf(
        HomePage.CHATS to { ChatsFragment() },
        HomePage.CASES to { jp.co.prirevia.join.presentation.home.quadara.QuadaRaFragment() },
        HomePage.EXAMS to { jp.co.prirevia.join.presentation.home.exams.ExamsFragment() },
        HomePage.CALLS to { CallsFragment() },
        HomePage.PEOPLE to { jp.co.prirevia.join.presentation.people.PeopleFragment() },
    )

    /** The views of activity_home. */
    class Binding(activity: Activity) {
        val toolbar: JoinToolbar = activity.findViewById(R.id.toolbar)
        val bottomNavigation: BottomNavigationView = activity.findViewById(R.id.home_bottom_navigation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        binding = Binding(this)
        setSupportActionBar(binding.toolbar)

        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        viewModel.profileIconUrl.observe(this, ContactAvatarObserver(this))
        // the user's avatar, the toolbar's navigation icon, opens the profile
        binding.toolbar.setNavigationOnClickListener { startActivity(Intent(this, ProfileActivity::class.java)) }
        viewModel.currentPage.observe(this) { page -> showPage(page) }
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            pageOf(item.itemId)?.let { viewModel.selectPage(it) }
            true
        }
        viewModel.release()

        viewModel.handleIntent(intent, viewModel.homePage ?: HomePage.CHATS)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.handleIntent(intent, intent.getSerializableExtra(EXTRA_INITIAL_PAGE) as? HomePage)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun showPage(page: HomePage) {
        binding.toolbar.title = getString(page.titleResId)
        val itemId = itemOf(page)
        if (binding.bottomNavigation.selectedItemId != itemId) {
            binding.bottomNavigation.selectedItemId = itemId
        }
        val tag = page.name
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentById(R.id.home_container)?.let { transaction.remove(it) }
        pageFragments[page]?.let { transaction.add(R.id.home_container, it(), tag) }
        transaction.commit()
    }

    private fun itemOf(page: HomePage): Int = when (page) {
        HomePage.PEOPLE -> R.id.peopleFragment
        HomePage.CHATS -> R.id.chatsFragment
        HomePage.CALLS -> R.id.callsFragment
        HomePage.EXAMS -> R.id.examsFragment
        HomePage.CASES -> R.id.casesFragment
    }

    /** The chats tab opens a chat in its room. */
    override fun openChat(chat: Chat) {
        ChatActivity.start(this, chat.jid)
    }

    private fun pageOf(itemId: Int): HomePage? = HomePage.values().firstOrNull { itemOf(it) == itemId }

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
