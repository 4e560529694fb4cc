/*
 * Renders one list entry for a DICOM study as a clickable card, with patient and study details on
 * the left and a fixed-size thumbnail on the right. DicomCard holds the thumbnail state, fills it
 * through the supplied suspend function and passes it to DicomThumbnail. DicomInfo formats three
 * icon-led rows from the Dicom fields. DicomInfoIcon tints each row icon with the theme primary
 * colour, and the shared modifiers and IconSize at the end keep those rows consistent. A click on
 * the card hands the whole Dicom back to the caller.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import dicom.Dicom
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground
import join.patient.GenderLabels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun DicomCard(
    dicom: Dicom,
    thumbnail: suspend (studyId: String) -> ImageBitmap?,
    onDicomClick: (Dicom) -> Unit,
) {
    // The state is recreated whenever studyId changes, so a card reused for another study starts
    // at null rather than briefly showing the previous study's bitmap.
    val imageBitmap = remember(dicom.studyId) { mutableStateOf<ImageBitmap?>(null) }
    // Keyed on studyId, so the thumbnail is fetched when this card enters composition and again
    // whenever its study changes. It stays null, and the placeholder shows, until the fetch
    // returns.
    LaunchedEffect(dicom.studyId) { imageBitmap.value = thumbnail(dicom.studyId) }
    // Style for the label prefixes in the type/region row of DicomInfo: primary colour, bold,
    // 12sp, so labels stand out from the plain values after them.
    val redStyle = SpanStyle(
        color = MaterialTheme.colors.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )

    // Modifier order matters: the padding sits outside the clip and click area, so the 8dp/4dp
    // margin is not tappable, and clip comes before clickable so the press ripple follows the
    // medium shape.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .clip(MaterialTheme.shapes.medium)
        .clickable { onDicomClick(dicom) }

    JoinCard(
        modifier = cardModifier,
        backgroundColor = MaterialTheme.colors.themedBackground
    ) {
        Row(
            modifier = FillMaxWidthModifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight with fill makes the text column take all width left after the 8dp spacer and
            // the 90dp thumbnail, so long text ellipsizes instead of pushing the thumbnail off the
            // card.
            DicomInfo(
                dicom = dicom,
                redStyle = redStyle,
                modifier = Modifier.fillMaxHeight().weight(weight = 1f, fill = true)
            )
            Spacer(modifier = Modifier.width(8.dp))
            DicomThumbnail(
                imageBitmap = imageBitmap.value,
                imageCount = dicom.imageCount
            )
        }
    }
}

@Composable
fun DicomInfoIcon(resId: Int) {
    // SRC_IN keeps only the drawable's alpha shape and paints it in the primary colour, so every
    // row icon is recoloured whatever its original colours.
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(IconSize.dp),
        colorFilter = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // BlendModeColorFilter exists only from API 29 (Q), which is why older devices take
            // the PorterDuff branch below with the equivalent mode.
            BlendModeColorFilter(
                MaterialTheme.colors.primary.toArgb(),
                BlendMode.SRC_IN
            )
        } else {
            PorterDuffColorFilter(
                MaterialTheme.colors.primary.toArgb(),
                PorterDuff.Mode.SRC_IN
            )
        }).asComposeColorFilter()
    )
}


@Composable
fun DicomInfo(
    dicom: Dicom,
    redStyle: SpanStyle,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = FillMaxWidthModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DicomInfoIcon(resId = R.drawable.ic_position)
            Spacer(modifier = SpacerModifier)
            // Null when patientAge is null, so the age entry is dropped by the filter below
            // instead of rendering an empty slot.
            val age = dicom.patientAge
                ?.let { stringResource(id = R.string.join_cases_age_param, it.toString()) }
            // Null or empty entries are removed before joining, so no separator dangles; e.g. id
            // "P01", a gender label and no age give "P01 • <gender label>".
            Text(
                modifier = Modifier.weight(weight = 1f, fill = true),
                text = listOf(
                    dicom.patientId,
                    stringResource(id = GenderLabels[dicom.patientGender]!!),
                    age
                ).filter { it.isNullOrEmpty().not() }
                    .joinToString(separator = " \u2022 "),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Row(
            modifier = FillMaxWidthModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DicomInfoIcon(resId = R.drawable.ic_exams)
            Spacer(modifier = SpacerModifier)
            Text(
                modifier = Modifier.weight(weight = 1f, fill = true),
                fontSize = 12.sp,
                text = run {
                    // A missing body part is treated as empty so both the separator and region
                    // checks below work on one non-null string.
                    val bodyPart = dicom.bodyPart ?: ""
                    val type = when {
                        dicom.modality.isNotEmpty() -> buildAnnotatedString {
                            withStyle(redStyle) {
                                append(stringResource(id = R.string.search_type) + ": ")
                            }
                            append(dicom.modality)
                        }
                        else -> AnnotatedString("")
                    }
                    // The bullet appears only when both parts are present; with modality "CT" and
                    // no body part the row reads "<type label>: CT" with nothing after it.
                    val separator = when {
                        dicom.modality.isNotEmpty() && bodyPart.isNotEmpty() -> " \u2022 "
                        else -> ""
                    }
                    val region = when {
                        bodyPart.isNotEmpty() -> buildAnnotatedString {
                            withStyle(redStyle) {
                                append(stringResource(id = R.string.region) + ": ")
                            }
                            append(bodyPart)
                        }
                        else -> AnnotatedString("")
                    }
                    // Concatenating AnnotatedStrings keeps each part's span styles, so only the
                    // label prefixes carry redStyle while the values stay plain.
                    type + AnnotatedString(separator) + region
                }
            )
        }
        Row(
            modifier = FillMaxWidthModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DicomInfoIcon(resId = R.drawable.ic_dicom_date)
            Spacer(modifier = SpacerModifier)
            Text(
                modifier = Modifier.weight(weight = 1f, fill = true),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                text = dicom.studyDate?.let {
                    SimpleDateFormat("yyyy/MM/dd \u2022 HH:mm", Locale.getDefault()).run {
                        // Formatting in UTC means the stored instant is shown without shifting to
                        // the device time zone; e.g. a studyDate of 0 renders "1970/01/01 •
                        // 00:00".
                        timeZone = TimeZone.getTimeZone("UTC")
                        format(Date(it * 1000L))
                    }
                } ?: ""
            )
        }
    }
}

@Composable
fun DicomThumbnail(
    imageBitmap: ImageBitmap?,
    imageCount: Int?,
) {
    // Fixed 90x120dp frame with rounded corners, so the card's row height and layout do not depend
    // on whether or how large a bitmap has loaded.
    Box(
        modifier = Modifier
            .width(90.dp)
            .height(120.dp)
            .clip(RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        if (imageBitmap != null) {
            // Crop scales the bitmap to cover the whole frame, cutting off whichever side
            // overflows, so every thumbnail fills the same rectangle.
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Shown while the bitmap is null, which covers both a fetch still in progress and a
            // fetch that returned null.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.lineGray),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_exams),
                    contentDescription = null,
                    colorFilter = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        BlendModeColorFilter(AppColors.secondaryGray.toArgb(), BlendMode.SRC_IN)
                    } else {
                        PorterDuffColorFilter(AppColors.secondaryGray.toArgb(), PorterDuff.Mode.SRC_IN)
                    }).asComposeColorFilter()
                )
            }
        }
        // The count badge depends only on imageCount being non-null, so a count of 0 still shows
        // "0", and it is drawn over either the bitmap or the placeholder.
        if (imageCount != null) {
            // The first padding insets the badge from the frame corner; the background then the
            // second padding give the dark pill its inner spacing around the text and icon.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp)
                    .background(
                        color = AppColors.textBlack,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$imageCount",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.brownFontFamily
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    modifier = Modifier.size(IconSize.dp),
                    painter = painterResource(R.drawable.ic_photo),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * A plain Float turned into dp at each use, shared by the row icons and the badge photo icon so
 * they match in size.
 */
const val IconSize = 16F
/**
 * Top-level modifiers are built once and reused by every row instead of being recreated on each
 * recomposition.
 */
val FillMaxWidthModifier = Modifier.fillMaxWidth()
val SpacerModifier = Modifier.width(4.dp)
