package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

/** The collapsing toolbar of the user and group screens: list scrolling first shrinks, then grows the bar. */
class CollapsingToolbarStateTest {
    private val noFling = object : FlingBehavior {
        override suspend fun ScrollScope.performFling(initialVelocity: Float) = initialVelocity
    }

    @Test
    fun scrollingCollapsesToTheBarAndExpandsBackToTheFullHeight() {
        // 250dp expanded plus a 24dp status bar, at 2 px per dp: 548 px open, (56 + 24) * 2 = 160 px closed.
        val state = CollapsingToolbarState(250f, 24f, 0xFF000000, Density(2f), noFling)
        assertEquals(274.dp, state.toolbarHeight.value)

        // Scrolling the list up is taken by the toolbar first, only down to its collapsed height.
        val taken = state.nestedScrollConnection.onPreScroll(Offset(0f, -1000f), NestedScrollSource.UserInput)
        assertEquals(-388f, taken.y, 0f)
        assertEquals(80.dp, state.toolbarHeight.value)
        assertEquals(0f, state.progress.value, 0f)

        // Scrolling down reaches the toolbar only after the list, and never past the full height.
        val before = state.nestedScrollConnection.onPreScroll(Offset(0f, 100f), NestedScrollSource.UserInput)
        assertEquals(0f, before.y, 0f)
        state.nestedScrollConnection.onPostScroll(Offset.Zero, Offset(0f, 1000f), NestedScrollSource.UserInput)
        assertEquals(274.dp, state.toolbarHeight.value)
        assertEquals(1f, state.progress.value, 0f)
    }

    @Test
    fun halfPixelScrollsStopAtTheCollapsedHeight() {
        val state = CollapsingToolbarState(250f, 24f, 0xFF000000, Density(2f), noFling)

        // Half a pixel short of closed, then a long scroll up: the bar ends at its collapsed height, not below it.
        state.nestedScrollConnection.onPreScroll(Offset(0f, -387.5f), NestedScrollSource.UserInput)
        state.nestedScrollConnection.onPreScroll(Offset(0f, -1000f), NestedScrollSource.UserInput)
        assertEquals(80.dp, state.toolbarHeight.value)
    }
}
