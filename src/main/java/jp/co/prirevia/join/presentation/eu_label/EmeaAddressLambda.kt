/*
 * Composable lambda that pairs the EU authorised-representative title with the EMEA address string
 * via NameWithAddress, both read from string resources.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import resources.StringResources.stringResource

val emeaAddressLambda: @Composable () -> Unit = {
    NameWithAddress(
        titleTxt = stringResource(id = R.string.eu_authorised_representative),
        address = stringResource(id = R.string.join_utils_allm_emea_address),
    )
}
