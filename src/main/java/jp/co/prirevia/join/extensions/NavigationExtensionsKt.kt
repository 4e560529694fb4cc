/*
 * Navigates to a route, popping back to the graph's start destination with its state saved,
 * restoring state and reusing a top copy.
 */
package jp.co.prirevia.join.extensions

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

fun NavController.navigateSingleTopTo(route: String) {
    this.navigate(route) {
        popUpTo(this@navigateSingleTopTo.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}
