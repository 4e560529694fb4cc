/*
 * Turns a case's information into the case information card: it collects a CaseInfoItem for each
 * field its settings enable, then draws a header followed by one CaseInfoCell per collected item.
 * The settings decide which rows exist, and the case's values only fill them, so an enabled but
 * missing field still appears as a row with an empty value. Rows appear in the order of the checks
 * below.
 */
package jp.co.prirevia.join.presentation.evmeria.details.caseinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.prileto.GenderLabels
import app.cases.Case
import caseinfo.CaseInfoItem
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.Precedence
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground

@Composable
fun CaseInformationContent(
    case: Case,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit = {},
) {
    val context = LocalContext.current

    val caseInformation = case.information

    val settings = caseInformation.settings

    // The list is rebuilt on each composition, so the rows follow the current case and settings.
    val items = mutableListOf<CaseInfoItem>()

    // Each nullable text field falls back to an empty string, which keeps the row and its caption
    // on screen.
    if (settings.identifierEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_identifier,
                value = caseInformation.identifier ?: "",
            ),
        )
    }

    if (settings.nameEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_name,
                value = caseInformation.name ?: "",
            ),
        )
    }

    if (settings.pronounPreferredNameEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_pronoun_preferred_name,
                value = caseInformation.pronounPreferredName ?: "",
            ),
        )
    }

    if (settings.genderEnabled) {
        // The gender's value is the key into GenderLabels.labels, and the entry's resource id is
        // resolved to text through the current context. A case with no gender gets an empty value.
        val genderValue = caseInformation.gender
            ?.let { context.getString(GenderLabels.labels[it.value]!!.value) } ?: ""

        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_gender,
                value = genderValue,
            ),
        )
    }

    if (settings.ageEnabled) {
        // The template turns the age into text: an age of 42 shows as "42", and a missing age
        // shows as an empty string.
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_age,
                value = "${caseInformation.age ?: ""}",
            ),
        )
    }

    if (settings.precedenceEnabled) {
        // The stored value maps to a Precedence whose localisedKey is a string resource, which the
        // context then resolves. A null precedence skips both steps and gives an empty value.
        val precedenceValue = caseInformation.precedence
            ?.let { Precedence.fromValue(it).localisedKey }
            ?.let { context.getString(it) }
            ?: ""

        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_precedence,
                value = precedenceValue,
            ),
        )
    }

    if (settings.organizationEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_organization,
                value = caseInformation.organization ?: "",
            ),
        )
    }

    if (settings.referralInstitutionEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_referral_institution,
                value = caseInformation.referralInstitution ?: "",
            ),
        )
    }

    if (settings.educationalLevelEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_educational_level,
                value = caseInformation.educationalLevel ?: "",
            ),
        )
    }

    if (settings.occupationEnabled) {
        items.add(
            CaseInfoItem(
                title = R.string.join_cases_case_info_occupation,
                value = caseInformation.occupation ?: "",
            ),
        )
    }

    // The card fills the available width and holds the header, 20dp above the rows, then each row
    // in list order. Only the final index counts as last: with three rows, indexes 0 and 1 draw a
    // divider and index 2 does not. With no enabled fields, the card shows only the header.
    JoinCard(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.themedBackground,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    CaseInfoHeader(
                        case = case,
                        modifier = Modifier.padding(bottom = 20.dp),
                        onEditClick = onEditClick,
                    )

                    items.forEachIndexed { index, item ->
                        CaseInfoCell(
                            item = item,
                            isLastItem = index == (items.size - 1),
                        )
                    }
                },
            )
        },
    )
}
