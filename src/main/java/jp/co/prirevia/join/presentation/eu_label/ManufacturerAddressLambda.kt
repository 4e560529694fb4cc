/*
 * Composable lambda that pairs the manufacturer title with the manufacturer address string via
 * NameWithAddress, both read from string resources.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import resources.StringResources.stringResource

val manufacturerAddressLambda: @Composable () -> Unit = {
    NameWithAddress(
        titleTxt = stringResource(id = R.string.manufacturer_label),
        address = stringResource(id = R.string.join_utils_allm_inc_address),
    )
}
