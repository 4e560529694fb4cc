/*
 * Shows the People screen's floating action button, choosing its icon from the current tab and
 * hiding it on the directories tab. Clicks go straight to the caller's handler.
 */
package jp.co.prirevia.join.presentation.people.components

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.people.PeopleTab

/**
 * PeopleのFAB。タブに応じてアイコンを切り替え、DIRECTORIESでは表示しない
 * @param currentTab 現在のタブ
 * @param onFabClicked FABタップ時の処理
 */
@Composable
fun PeopleFloatingActionButton(currentTab: PeopleTab, onFabClicked: () -> Unit) {
    // On DIRECTORIES nothing is emitted, so the button leaves the layout instead of being
    // disabled.
    if (currentTab != PeopleTab.DIRECTORIES) {

        FloatingActionButton(
            onClick = onFabClicked,
            backgroundColor = AppColors.primaryBlue,
            contentColor = AppColors.white
        ) {
            // The null content description marks the icon as decorative, so accessibility services
            // announce no label for it.
            Icon(
                painterResource(
                    when (currentTab) {
                        // Only CONTACTS gets the add-contact icon. Every other tab that passes the
                        // check above gets the add-group icon.
                        PeopleTab.CONTACTS -> R.drawable.ic_add_contact
                        else -> R.drawable.ic_add_group
                    }
                ),
                null
            )
        }
    }
}
