/*
 * Inverts the captured showMenu state by reading it through isShowMenu and writing back the
 * negation with setShowMenu.
 */
package jp.co.prirevia.join.presentation.common.compose

import i1.k0_2

internal class ComposableSingletonsJoinAppBarKt15_1_2_3_1(
        private val showMenu: k0_2<Boolean>
) :  Function0<Unit> {
    // Toggles the menu visibility.
    override operator fun invoke() {
        ComposableSingletonsJoinAppBarKt15.setShowMenu(showMenu, !ComposableSingletonsJoinAppBarKt15.isShowMenu(showMenu))
    }
}
