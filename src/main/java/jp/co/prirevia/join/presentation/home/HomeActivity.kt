package jp.co.prirevia.join.presentation.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.home.ContactAvatarObserver
import app.di.home.HomeViewModelFactory
import app.di.home.LoadingStateObserver
import app.error.ScreenState2
import app.group.GroupInvitation
import app.messages.ChatSelectionListener
import app.legal.TermsOfUseViewModelFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.home.chats.ChatsFragment
import jp.co.prirevia.join.presentation.model.UiMessage
import chat.domain.Chat
import jp.co.prirevia.join.presentation.call.history.CallsFragment
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.profile.ProfileActivity
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer
import jp.co.prirevia.join.views.JoinToolbar

/**
 * The home screen: the toolbar (the user's avatar as its navigation icon), the banner and the tabs
 * of [HomePage] on a bottom navigation. Opened through [navigator], on an initial [HomePage] given
 * as the extra EXTRA_INITIAL_PAGE; HomeActivityInjector injects its view model's factory.
 */
class HomeActivity : BaseActivity(), ChatsFragment.ChatListener, HomeEvents.Observer, ChatSelectionListener.ConfirmListener {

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
     * The fragment each page shows, for the pages that have one; a page without one shows its
     * title alone.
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
        viewModel.refreshing.observe(this, LoadingStateObserver(this))
        viewModel.messageQueue.observe(this, this)
        // the view model's events, each through its handler
        with(viewModel.eventHandler) {
            observe(subtitleChanges, this@HomeActivity, SubtitleClickedHandler(this@HomeActivity))
            observe(filterChanges, this@HomeActivity, FilterSelectedHandler(this@HomeActivity))
            observe(dialogResults, this@HomeActivity, DialogResultHandler(this@HomeActivity))
            observe(logoutRequests, this@HomeActivity, LogoutHandler(this@HomeActivity))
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

    /** The view model's messages (a case or chat a notification names not found, a contact not removed). */
    override fun showMessage(message: UiMessage) = showUiMessage(message)

    /** The chats tab opens a chat in its room. */
    override fun openChat(chat: Chat) {
        ChatActivity.start(this, chat.jid)
    }

    /** The case of a notification was found: the subtitle names the tenant that the notification gives with it. */
    override fun onSubtitleClicked(subtitle: String) {
        setActionBarSubtitle(intent.getStringExtra("tenantName"))
    }

    /** The chat a notification names opens in its room. */
    override fun onFilterSelected(chat: Chat) = openChat(chat)

    /** A group invitation (from its notification) opens the group, where it is accepted or declined. */
    override fun onDialogResult(result: GroupInvitation) {
        GroupActivity.start(this, result.groupId, result.invitationId)
    }

    /** Signs out as a changed account does: the account and its data go, and the sign-in opens. */
    override fun onLogout() {
        userSessionEnforcer.currentSession?.let { (userSessionEnforcer.sessionListener as? UserSessionEnforcer.AccountChangeListener)?.onAccountChanged(it) }
    }

    // Home's other events: a missed call shows on the CALLS page that its intent opens, a page through
    // currentPage; nothing posts the others.
    override fun onTitleClicked(title: String) = Unit
    override fun onBackClicked() = Unit
    override fun onItemClicked(itemId: String) = Unit
    override fun onSearchClicked() = Unit
    override fun onRefresh() = Unit
    override fun onQueryChanged(query: String) = Unit
    override fun onNavigate(state: ScreenState2) = Unit
    override fun onPageSelected(page: HomePage) = Unit
    override fun onTextEntered(text: String) = Unit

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
