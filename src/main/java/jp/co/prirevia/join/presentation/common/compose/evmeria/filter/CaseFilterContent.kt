/*
 * Builds a scrollable panel for filtering cases, with a heading, a tenant dropdown, a gender
 * dropdown and start and end date fields. The panel holds no filter values of its own. It reads
 * the current values from the given CaseFilter and reports each choice through the matching
 * callback, so the caller must update the filter before a change shows. Each dropdown keeps only
 * its open or closed flag locally. Each date field turns a stored ISO-8601 instant string into a
 * readable label and opens the system date picker, which does not allow days after the current
 * moment.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria.filter

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cases2.CaseFilter
import app.ui.DateFormatter
import app.datepicker.DateSelectionListener
import join.patient.GenderLabels.genderLabelResIds
import java.time.Instant
import java.util.Calendar
import java.util.Date
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.common.compose.SearchableDropdown
import app.cases.Protocol
import app.theme.AppFonts

/**
 * Shows the controls in a fixed order. The start and end fields differ only in their value, label,
 * callback and the gettingEndOfDate flag given to the picker listener.
 */
@Composable
fun CaseFilterContent(
    filter: CaseFilter,
    tenants: List<Tenant>,
    protocols: List<Protocol>,
    onTenantSelect: (String?) -> Unit,
    onGenderSelect: (String?) -> Unit,
    onStartDateSelect: (String?) -> Unit,
    onEndDateSelect: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The column scrolls so that all controls stay reachable on short screens, and spacedBy puts
    // 12dp between each child.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(jp.co.prirevia.join.R.string.join_filter_by) + ":",
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily
        )

        TenantSelection(
            tenants = tenants,
            selectedTenantId = filter.tenantId,
            onTenantSelect = onTenantSelect
        )

        GenderSelection(
            selectedGender = filter.gender,
            onGenderSelect = onGenderSelect
        )

        DateSelection(
            instantString = filter.startDate,
            gettingEndOfDate = false,
            label = stringResource(jp.co.prirevia.join.R.string.join_filter_from),
            onDateSelect = onStartDateSelect
        )

        DateSelection(
            instantString = filter.endDate,
            gettingEndOfDate = true,
            label = stringResource(jp.co.prirevia.join.R.string.join_filter_to),
            onDateSelect = onEndDateSelect
        )
    }
}

/**
 * Shows a read-only field for one date and opens a DatePickerDialog on tap. The picked date goes
 * to DateSelectionListener together with onDateSelect and gettingEndOfDate.
 */
@Composable
fun DateSelection(
    instantString: String?,
    gettingEndOfDate: Boolean,
    label: String,
    onDateSelect: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // The Calendar is created again on each recomposition and starts at the current time, so the
    // picker opens on today unless a valid stored instant replaces that time.
    val calendar = Calendar.getInstance()

    if (instantString != null) {
        // Instant.parse throws on text that is not an ISO-8601 instant. The exception is swallowed
        // here, which leaves the calendar at the current time.
        val date = try {
            Date.from(Instant.parse(instantString))
        } catch (ex: Exception) {
            null
        }
        if (date != null) {
            calendar.time = date
        }
    }

    // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so the value is
    // passed through unchanged. maxDate is read when the field is tapped, so the limit follows the
    // current time.
    val onDateClick = {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(
            context,
            DateSelectionListener(onDateSelect, gettingEndOfDate),
            year,
            month,
            dayOfMonth
        )
        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    // A null filter value shows an empty field. A null result from the formatter also becomes
    // empty through orEmpty.
    val text = if (instantString == null) {
        ""
    } else {
        DateFormatter.formatIso8601(instantString, "MMM dd, yyyy").orEmpty()
    }

    // Uses the current content color and alpha so the disabled field's text looks like normal text
    // rather than greyed out.
    val textFieldColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)

    // The field is disabled so that taps reach the clickable modifier and open the date picker.
    OutlinedTextField(
        value = text,
        onValueChange = { },
        modifier = modifier
            .fillMaxWidth()
            .clickable { onDateClick() },
        enabled = false,
        readOnly = true,
        label = { Text(label) },
        trailingIcon = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) },
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledTextColor = textFieldColor,
            disabledBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
        )
    )
}

/**
 * Maps each gender's value to its localized label, then hands the map to SearchableDropdown.
 */
@Composable
fun GenderSelection(
    selectedGender: Gender?,
    onGenderSelect: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember has no keys here, so the labels are built once from the context of the first
    // composition and kept after that.
    val genderOptions = remember {
        genderLabelResIds.entries.associate { (gender, resId) ->
            gender.value to context.getString(resId)
        }
    }
    var expanded by remember { mutableStateOf(false) }

    // With no gender selected, the dropdown gets an empty string as its value.
    SearchableDropdown(
        options = genderOptions,
        value = selectedGender?.value ?: "",
        isExpanded = expanded,
        modifier = modifier,
        label = stringResource(jp.co.prirevia.join.R.string.join_cases_case_info_gender),
        onExpandChange = { expanded = it },
        onItemClick = onGenderSelect
    )
}

/**
 * Offers tenants in a dropdown keyed by tenant ID, and shows the tenant name.
 */
@Composable
fun TenantSelection(
    tenants: List<Tenant>,
    selectedTenantId: String?,
    onTenantSelect: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The map is rebuilt only when the tenants list changes. If two tenants share an ID, associate
    // keeps the name of the later one.
    val tenantOptions = remember(tenants) {
        tenants.associate { it.tenantId to it.tenantName }
    }
    var expanded by remember { mutableStateOf(false) }

    SearchableDropdown(
        options = tenantOptions,
        value = selectedTenantId ?: "",
        isExpanded = expanded,
        modifier = modifier,
        label = stringResource(jp.co.prirevia.join.R.string.tenant),
        onExpandChange = { expanded = it },
        onItemClick = onTenantSelect
    )
}
