package app.bootstrap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity
import navigation.ToolbarProvider

/**
 * This class is responsible for managing the back stack of a given [BaseActivity]. It defines a clear
 * interface for navigating activity specific fragments and keeps them all in one place. It also
 * updates the activity's toolbar.
 *
 * The first entry added to the back stack is named `first_backstack_entry_name`, so that
 * [resetStack] can pop back to it.
 *
 * @property activity The activity managed by this controller.
 * @property containerId The id of the fragment container in the activity.
 * @property fragmentManager The FragmentManager of the activity.
 */
class FragmentStackController(
    val activity: BaseActivity
) : FragmentManager.OnBackStackChangedListener {

    /**
     * currentFragment() is whichever fragment sits in this container.
     */
    val containerId: Int = R.id.fragment_container
    val fragmentManager: FragmentManager = activity.supportFragmentManager

    var enterAnim: Int? = null
    var exitAnim: Int? = null
    var popEnterAnim: Int? = null
    var popExitAnim: Int? = null

    val titleResIds: HashMap<String, Int> = HashMap()
    val iconResIds: HashMap<String, Int> = HashMap()
    var listener: NavigationListener? = null

    /**
     * Adds this controller to fragmentManager's back stack listeners.
     */
    init {
        fragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        // Every back-stack change re-derives the toolbar from the tag of the fragment now in the
        // container.
        updateToolbar(currentFragment()?.tag)
    }

    /**
     * Pops the stack back to its first entry and removes the current fragment.
     */
    fun resetStack() {
        // Skipped when there is no back stack; the name is the one addFragment gives the first
        // back-stack entry.
        if (hasBackStack()) {
            fragmentManager.popBackStackImmediate("first_backstack_entry_name", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Runs whether or not a pop happened, so a lone first fragment is handled too.
        val currentFragment = currentFragment()
        if (currentFragment != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(currentFragment)
            transaction.commit()
        }
    }

    /**
     * Pops the stack to a given fragment.
     *
     * @param fragmentName The name of the fragment to pop to.
     * @return `true` if a fragment with the given name was found, `false` otherwise.
     */
    fun popTo(fragmentName: String): Boolean {
        // Returns false without popping when no fragment carries that name.
        if (fragmentManager.findFragmentByTag(fragmentName) == null) {
            return false
        }
        var fragment = currentFragment()
        // currentFragment() is read again after each step; the loop ends at the named fragment or
        // when the container is empty.
        while (fragment != null && fragmentName != fragment.tag) {
            if (hasBackStack()) {
                fragmentManager.popBackStackImmediate()
            }
            fragment = currentFragment()
        }
        return true
    }

    fun popAllImmediately() {
        fragmentManager.popBackStackImmediate()
    }

    fun updateToolbar(fragmentName: String?) {
        updateTitle(fragmentName)
        fragmentName?.let {
            // The lookup is null for names without an entry in iconResIds.
            activity.supportActionBar?.setHomeAsUpIndicator(iconResIds[it] ?: 0)
        }

        this.listener?.let {
            // The listener must be a ToolbarProvider whose activity is a
            // CaseTimestampRegistrationActivity, or a cast throws ClassCastException. Names other
            // than the two below keep the icon set above.
            val mainActivity: BaseActivity = (it as ToolbarProvider).activity as CaseTimestampRegistrationActivity
            when (fragmentName) {
                "case_selection" -> mainActivity.supportActionBar?.setHomeAsUpIndicator(0)
                "timestamp_registration" -> mainActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
            }
        }
    }

    /**
     * A back stack not yet created counts as empty.
     */
    fun hasBackStack() = fragmentManager.backStackEntryCount > 0

    fun updateTitle(fragmentName: String?) {
       // Null names, and names missing from titleResIds, leave the subtitle unchanged.
       if (fragmentName == null) return

        titleResIds[fragmentName]?.let {
            activity.setActionBarSubtitle(it)
        }
    }

    fun setAnimations(
        enterAnim: Int?,
        exitAnim: Int?,
        popEnterAnim: Int?,
        popExitAnim: Int?
    ) {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
        this.popEnterAnim = popEnterAnim
        this.popExitAnim = popExitAnim
    }

    fun setTitleResIds(map: Map<String, Int>) {
        // Replaces the whole map, then reapplies the subtitle for the fragment already shown.
        titleResIds.clear()
        titleResIds.putAll(map)
        val currentFragment = currentFragment()
        if (currentFragment != null) {
            updateTitle(currentFragment.tag)
        }
    }

    /**
     * Adds a given fragment to the managed stack.
     *
     * @param fragment The fragment to add.
     * @param fragmentName The name of the fragment to be used on the stack.
     * @param animate `true` if the fragment should transition with the configured animations,
     * `false` otherwise.
     * @return `true` if the fragment was added, `false` otherwise.
     */
    fun addFragment(fragment: Fragment, fragmentName: String?, animate: Boolean?): Boolean {

        // Refuses once the activity state is saved, for a fragment already in N(), or for a name
        // already in use.
        if (fragmentManager.isStateSaved || fragment in fragmentManager.fragments || findFragment(fragmentName) != null) {
            return false
        }

        val hasCurrentFragment = currentFragment() != null

        val transaction = fragmentManager.beginTransaction()
        // Animates only when replacing a shown fragment with both enterAnim and exitAnim set;
        // animate is then dereferenced with !!, so null throws. Missing pop animations fall back
        // to 0.
        if (hasCurrentFragment && enterAnim != null && exitAnim != null && animate!!) {
            if (popEnterAnim != null && popExitAnim != null) {
                transaction.setCustomAnimations(enterAnim!!, exitAnim!!, popEnterAnim!!, popExitAnim!!)
            } else {
                transaction.setCustomAnimations(enterAnim!!, exitAnim!!, 0, 0)
            }
        }
        transaction.replace(containerId, fragment, fragmentName)

        if (hasCurrentFragment) {
            // Only the first back-stack entry gets the name resetStack pops back to.
            transaction.addToBackStack(if (hasBackStack() == false) "first_backstack_entry_name" else null)
        } else {
            // The first fragment replaces nothing, so its toolbar is set here directly.
            updateToolbar(fragmentName)
        }

        transaction.commit()
        return true
    }

    /**
     * Finds a currently managed fragment by a given name.
     *
     * @param fragmentName The name of the fragment in the [FragmentManager].
     * @return The fragment or `null` if no fragment with the given name is currently managed.
     */
    fun findFragment(fragmentName: String?): Fragment? {
        // Callers cast the result to the fragment type they expect.
        return fragmentManager.findFragmentByTag(fragmentName)
    }

    fun currentFragment(): Fragment? = fragmentManager.findFragmentById(containerId)

    /**
     * Pushes a given fragment on top of the stack.
     *
     * @see addFragment
     */
    fun navigateTo(fragment: Fragment, fragmentName: String?) = addFragment(fragment, fragmentName, animate = true)

    interface NavigationListener
}
