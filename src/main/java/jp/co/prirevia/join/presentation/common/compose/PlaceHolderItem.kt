/*
 * Groups a drawable resource with optional title and description string resources, both null by
 * default.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PlaceHolderItem(
    @param:DrawableRes val imageRes: Int,
    @param:StringRes val titleRes: Int? = null,
    @param:StringRes val descriptionRes: Int? = null,
)
