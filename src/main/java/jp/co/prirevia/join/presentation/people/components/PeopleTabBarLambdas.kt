/*
 * Builds the People tab bar as composable lambdas. There is a badge for use inside animated
 * visibility, and a surface that wraps a column holding the fixed-size tab bar.
 */
package jp.co.prirevia.join.presentation.people.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.TabBarBadge

/**
 * Tabbarのscene処理
 */

internal val animatedTabBarLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    TabBarBadge()
}

/**
 * The column lambda below is read only when this lambda runs, not at initialisation. It is
 * therefore already set, even though it is declared later in the file.
 */
internal val surfaceTabBarLambda: @Composable () -> Unit = {
    Surface(
        color = MaterialTheme.colors.surface,
        content = tabBarColumnLambda,
    )
}

internal val tabBarColumnLambda: @Composable () -> Unit = {
    Column {
        // Padding sits outside the height, so the 40 dp bar plus 16 dp above and below takes 72 dp
        // vertically.
        PeopleTabBar(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .width(300.dp)
                .height(40.dp)
        )
    }
}
