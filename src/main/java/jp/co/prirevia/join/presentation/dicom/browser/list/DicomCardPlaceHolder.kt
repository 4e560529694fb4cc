/*
 * Draws a fixed, data-free card layout in which every filled shape is painted with the caller's
 * brush. A `JoinCard` holds a row with a column of three pill-shaped bars on the left and a tall
 * rounded box with a tinted icon on the right. Because one `Brush` instance fills all four shapes,
 * any gradient it carries shows the same way across the bars and the box.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground

@Composable
fun DicomCardPlaceHolder(brush: Brush) {
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        backgroundColor = MaterialTheme.colors.themedBackground
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Weight 1f gives the bars all the width that the 16dp spacer and 90dp box leave over.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Three 16dp bars with 8dp gaps make the column 3×16 + 2×8 = 64dp tall, shorter
                // than the 120dp box.
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(CircleShape)
                            .drawBehind {
                                drawRect(brush)
                            }
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            // The fixed 120dp height sets the row height, so with 16dp padding on each side the
            // card content is 152dp tall.
            Box(
                modifier = Modifier
                    .width(90.dp)
                    .height(120.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .drawBehind {
                        drawRect(brush)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The icon has a null description, so accessibility services skip it, and it is
                // drawn centred on top of the brush fill.
                Image(
                    painter = painterResource(id = R.drawable.ic_exams),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppColors.secondaryGray)
                )
            }
        }
    }
}
