/*
 * Shows a case summary in Compose, or a placeholder composable when no case is given.
 * CaseInformation only picks between the two, while CaseInformationContent draws a padded column
 * of two icon rows. The first row joins the patient's name, identifier, localized gender and age
 * with bullets, and falls back to an italic notice when none of them is present. The second row
 * shows a bold label followed by the main protocol name, or an italic placeholder when there is
 * none. genderStringIds supplies the gender text.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cases.Case
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.patient.Gender
import app.theme.AppColors

/**
 * Maps each gender to its display string; a gender with no entry here looks up to null and is then
 * left out of the details line.
 */
val genderStringIds = mapOf(
    Gender.MALE to R.string.male,
    Gender.FEMALE to R.string.female,
    Gender.OTHER to R.string.other,
    Gender.UNKNOWN to R.string.unknown
)

/**
 * A null case selects the placeholder, and any non-null case is drawn in full; both receive the
 * same modifier.
 */
@Composable
fun CaseInformation(case: Case?, modifier: Modifier) {
    if (case != null) {
        CaseInformationContent(case = case, modifier = modifier)
    } else {
        CaseInfoPlaceHolder(modifier = modifier)
    }
}

/**
 * The caller's modifier applies only to the outer column, which adds 16dp of start padding to it.
 * The inner rows start from a fresh Modifier, so they don't pick up its size or padding.
 */
@Composable
fun CaseInformationContent(case: Case, modifier: Modifier) {
    Column(
        modifier = modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is decorative, so it has no content description, and it is tinted with the
            // theme's onPrimary colour.
            Image(
                modifier = Modifier.size(18.dp),
                painter = painterResource(id = R.drawable.ic_position),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Information
            val informationList = case.information.run {
                // Null and empty entries are dropped before joining, so no stray separators
                // appear. For example, name "A" with every other entry null or empty gives
                // just "A", and two present values give "A • B".
                listOf(
                    name,
                    identifier,
                    genderStringIds[gender]?.let { stringResource(id = it) },
                    age?.let { stringResource(id = R.string.join_cases_age_param, it) }
                )
            }
                .filter { !it.isNullOrEmpty() }
                .joinToString(" • ")

            // This is empty only when all four entries were null or empty, for instance for a case
            // with no name, no identifier, no known gender and no age.
            if (informationList.isNotEmpty()) {
                Text(
                    text = informationList,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Text(
                    text = stringResource(id = R.string.join_cases_no_id_information),
                    color = AppColors.placeholderText,
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier.size(18.dp),
                painter = painterResource(id = R.drawable.ic_case_event_protocol),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Only the first protocol marked main is shown, and none selected gives null.
            val protocolName = case.protocols.find { it.main }?.name

            // A single Text holds two styled spans: first the bold label followed by ": ", then
            // either the protocol name in bold or the italic no-protocol string.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = AppColors.labelText, fontWeight = FontWeight.Bold)) {
                        append(stringResource(id = R.string.join_cases_main_protocol) + ": ")
                    }
                    // An empty name counts as missing too, so the placeholder is shown instead of
                    // a blank after the label.
                    if (protocolName.isNullOrEmpty()) {
                        withStyle(SpanStyle(color = AppColors.placeholderText, fontStyle = FontStyle.Italic)) {
                            append(stringResource(id = R.string.join_cases_no_protocol))
                        }
                    } else {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(protocolName)
                        }
                    }
                },
                fontSize = 12.sp
            )
        }

    }
}
