/*
 * Renders one EEG exam as a tappable card holding two rows, a patient summary and the exam's
 * creation time, each led by a small icon drawn by EegInfoIcon. Tapping passes the whole exam back
 * through onEegClick. Gender and age are turned into resource strings and joined with the patient
 * ID, and a placeholder is shown when none of them has text.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import exam.EegExam
import app.ui.DateFormatter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground
import join.patient.GenderLabels.genderLabelResIds
import app.theme.AppColors

/**
 * A card component for displaying EEG exam information in the EEG browser list.
 * 
 * @param eegExam The EEG exam data to display
 * @param onEegClick Callback triggered when the EEG card is clicked
 */
@Composable
fun EegCard(
    eegExam: EegExam,
    onEegClick: (EegExam) -> Unit = {}
) {
    // Padding comes before clip and clickable, so the outer 8/4 dp margin does not respond to taps
    // and the click ripple stays inside the rounded shape.
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onEegClick(eegExam) },
        backgroundColor = MaterialTheme.colors.themedBackground,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Patient Info line (ID, gender, age)
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                EegInfoIcon(R.drawable.ic_position)
                Spacer(modifier = Modifier.width(4.dp))
                
                // The map lookup yields null for a gender with no entry, so no label is resolved
                // and that part is dropped below.
                val genderLabel = genderLabelResIds[eegExam.patientGender]?.let { stringResource(it) }
                // Age is formatted only when present. A null age adds nothing to the line instead
                // of an empty or zero value.
                val ageLabel = eegExam.patientAge?.let { 
                    stringResource(R.string.join_cases_age_param, it) 
                }
                
                // Build patient info string
                val patientInfo = listOf(
                    eegExam.patientId,
                    genderLabel,
                    ageLabel
                )
                .filter { !it.isNullOrBlank() }
                .joinToString(" • ")
                
                // An empty join means no identifying data exists, so the else branch shows the
                // grey italic placeholder instead.
                if (patientInfo.isNotBlank()) {
                    Text(
                        text = patientInfo,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    Text(
                        text = stringResource(R.string.join_cases_no_id_information),
                        color = AppColors.secondaryGray,
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic
                    )
                }
            }
            
            // Date line
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                EegInfoIcon(R.drawable.ic_dicom_date)
                Spacer(modifier = Modifier.width(4.dp))
                
                // The pattern puts the date and the 24-hour time on one line, separated by the
                // same bullet used in the patient line.
                val formattedDate = DateFormatter.formatIso8601(
                    iso8601 = eegExam.createdAt,
                    pattern = "yyyy/MM/dd • HH:mm"
                )
                // A null from the formatter becomes an empty text, so the row still keeps its icon
                // and height.
                Text(
                    text = formattedDate ?: "",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
fun EegInfoIcon(resId: Int) {
    // The drawable is tinted with the theme's primary color. It has no content description, so
    // accessibility services treat it as decoration.
    val painter = painterResource(resId)
    val iconColor = MaterialTheme.colors.primary
    Image(
        painter = painter, 
        contentDescription = null, 
        modifier = Modifier.size(16.dp),
        colorFilter = ColorFilter.tint(iconColor)
    )
}
