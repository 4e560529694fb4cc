package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import app.theme.AppColors

// Sample rows shown inside a CommonCard.
val commonCardLambda3: @Composable ColumnScope.() -> Unit = {
    commonCardItem("Position", R.drawable.icon_lock, detail = "Doctor")
    commonCardItem("Department", R.drawable.icon_lock, detail = "Surgery")
    commonCardItem("Tenant", R.drawable.icon_lock, detail = "Demo Hospital")
    commonCardItem(
        "Description",
        R.drawable.icon_lock,
        detail = "This group deals with maladies that can take hold on the heart, from any age ranging from in utero all the way to very elderly."
    )
    commonCardItem(
        "Show Labels",
        R.drawable.icon_lock,
        commonCardLambda2,
    )
    commonCardItem(
        "Block user",
        R.drawable.icon_lock,
        isClickable = true,
        iconColor = AppColors.primaryBlue,
        titleColor = AppColors.primaryBlue
    )
}
