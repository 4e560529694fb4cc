/*
 * Draws the header of an exam details card: a row with an exam icon and the uppercased title, plus
 * an optional pill-shaped share button that calls `shareToPatient`, then a 16 dp gap and a gray
 * divider. The outer column takes the caller's modifier, and the private divider helper only fixes
 * the line color.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R

/**
 * With the defaults, `canShareToPatient` is false, so no button is drawn and the empty
 * `shareToPatient` lambda can never be called.
 */
@Composable
fun ExamDetailsCardHeader(
    title: String,
    modifier: Modifier = Modifier,
    canShareToPatient: Boolean = false,
    shareToPatient: () -> Unit = {}
) {
    // `fillMaxHeight` is chained after the caller's modifier, so it fills the height the caller's
    // constraints still allow.
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            Icon(
                    painter = painterResource(R.drawable.ic_exams),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
                Spacer(modifier = Modifier.width(8.dp))
                // `weight(1f)` gives the title all the width left after the icon, the spacer and
                // any share button, which pushes the button to the row's right edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title.uppercase(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.brownFontFamily
                )

                // When sharing is off, nothing follows the title, so its weight fills the rest of
                // the row.
                if (canShareToPatient) {
                    // Modifier order matters: clipping before `clickable` keeps the ripple inside
                    // the pill, and `padding` comes before `heightIn`, so the 24 dp minimum
                    // applies inside the 4 dp vertical padding, making the pill at least 32 dp
                    // tall.
                    Row(
                        modifier = Modifier
                            .background(AppColors.buttonBackground, CircleShape)
                            .clip(CircleShape)
                            .clickable { shareToPatient() }
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .heightIn(min = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon has no content description because the text label beside it
                        // names the action.
                        Icon(
                            painter = painterResource(R.drawable.ic_send_outlined),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = AppColors.white
                        )

                        Spacer(Modifier.width(4.dp))

                        Text(
                            text = stringResource(R.string.dicom_share_to_patient),
                            color = AppColors.white,
                            fontSize = 12.sp
                        )
                    }
                }

        }

        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider()
    }
}

/**
 * This wraps Material's `Divider` with the app's secondary gray and passes the modifier through
 * unchanged.
 */
@Composable
private fun HorizontalDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = AppColors.secondaryGray
    )
}
