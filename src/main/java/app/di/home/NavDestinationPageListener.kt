/*
 * Keeps the home view model's selected page in step with navigation by mapping each new
 * destination's id to a HomePage and passing it on.
 */
package app.di.home

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage

class NavDestinationPageListener constructor(
    private val activity: HomeActivity
) : NavController.a_2 {

    /**
     * Called with the controller and the destination just reached; only the destination's id is
     * used.
     */
    override fun a(
        controller: NavController,
        destination: NavDestination
    ) {
        // Five fragment ids map one-to-one to pages, so a destination of R.id.casesFragment
        // selects HomePage.CASES.
        val page = when (destination.id) {
            R.id.chatsFragment -> {
                HomePage.CHATS
            }
            R.id.callsFragment -> {
                HomePage.CALLS
            }
            R.id.peopleFragment -> {
                HomePage.PEOPLE
            }
            R.id.casesFragment -> {
                HomePage.CASES
            }
            R.id.examsFragment -> {
                HomePage.EXAMS
            }
            else -> {
                // Any other destination id selects CHATS, the same page as the chats fragment.
                HomePage.CHATS
            }
        }

        activity.viewModel.selectPage(page)
    }
}
