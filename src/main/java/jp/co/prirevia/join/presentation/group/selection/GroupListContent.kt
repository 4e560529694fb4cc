/*
 * Provides the Scaffold body, which renders GroupSelectionScreenContent with a fixed list of
 * generated Group values instead of loaded data.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.group.Group

@get:Composable
internal val groupListContent: @Composable() (PaddingValues) -> Unit
    get() {
        return {
            GroupSelectionScreenContent(
                groups = (4..15).map {
                    Group(
                        "g$it", "Test $it", "", tenantName = "Test Tenant $it"
                    )
                }
            )
        }
    }
