/*
 * Writes false into the captured showMenu state whatever its current value, so calling it twice
 * leaves the same result.
 */
package jp.co.prirevia.join.presentation.common.compose

import i1.k0_2

internal class ComposableSingletonsJoinAppBarKt15_1_2_4_1(
        private val showMenu: k0_2<Boolean>
) :  Function0<Unit> {
    // Hides the menu.
    override operator fun invoke() {
        ComposableSingletonsJoinAppBarKt15.setShowMenu(showMenu, false)
    }
}
