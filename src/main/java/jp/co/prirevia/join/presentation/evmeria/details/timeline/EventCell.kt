/*
 * Draws one case event as a timeline row, with an icon box on the left, an optional vertical
 * connector line under it, and the title, author and time on the right. The event's type name is
 * turned into a CaseEventType once, and that value sets whether the row can be clicked, which icon
 * is shown and which title is used. In a dialog the title is a fixed string for each type. On the
 * timeline several types parse the event's JSON details to put a value into the title, and they
 * use a plain string when parsing gives nothing. The time is shown in relative form when
 * DateFormatter can format it, and as the raw text otherwise.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cases.Event
import app.prileto.CaseEventMappings
import app.theme.AppColors
import app.ui.DateFormatter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.domain.model.evmeria.CaseSharedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.CaseTransferredEventDetails
import jp.co.prirevia.join.domain.model.evmeria.MainProtocolUpdatedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.ProtocolAddedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.StepAddedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.StepUpdatedEventDetails
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.fromJson

/**
 * displayJoiningStick has no default, so every caller must decide whether the connector line is
 * drawn. onEventClick gets back the same event object that was passed in, and its default does
 * nothing.
 */
@Composable
fun EventCell(
    event: Event,
    shownInDialog: Boolean = false, // Differentiate between timeline and dialog
    displayJoiningStick: Boolean,
    isClickable: Boolean = true,
    onEventClick: (Event) -> Unit = {},
) {
    // The context is read once and shared by the timeline title branch (getString) and by
    // DateFormatter for the time text.
    val context = LocalContext.current
    // type is null when fromEventName matches no type. A null type turns off clicking, gives the
    // fallback icon, and gives the fallback title in both modes.
    val type = CaseEventType.fromEventName(event.type)

    // IntrinsicSize.Max gives the row a bounded height equal to its tallest child, so the
    // Divider's fillMaxHeight has a finite height to fill. A click is enabled only when
    // isClickable is true and type is non-null with hasInfo == true.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .clickable(
                    enabled = isClickable && type?.hasInfo == true,
                    onClick = { onEventClick(event) },
                ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // -- Left Column --
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // -- Event Icon --
            Box(
                modifier =
                    Modifier
                        .size(48.dp) // Icon Container Size
                        .background(AppColors.lineGray, RectangleShape)
                        .border(
                            width = 1.dp,
                            color = AppColors.mutedGray,
                            shape = RectangleShape,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The map lookup can run with a null key. A missing entry gives null, and then
                // R.drawable.ic_cases is drawn.
                val timelineIcon = CaseEventMappings.timelineIcons[type]
                Icon(
                    painter = timelineIcon?.let { painterResource(it) } ?: painterResource(R.drawable.ic_cases),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(24.dp), // Icon Size
                    tint = AppColors.strongGray,
                )
            }

            // -- Joint Sticks --
            if (displayJoiningStick) {
                // The connector is 2dp wide and takes the left column's height below the 48dp icon
                // box. That height is bounded by the row's intrinsic height.
                Divider(
                    modifier =
                        Modifier
                            .fillMaxHeight() // Divider Height
                            .width(2.dp), // Divider Width
                    color = AppColors.primaryBlue,
                )
            }
        }

        // -- Right Column --
        Column(
            modifier =
                Modifier.weight(1f).padding(
                    start = 8.dp,
                    end = if (shownInDialog) 8.dp else 16.dp,
                ),
        ) {
            // -- Title --
            val eventTitle =
                if (shownInDialog) {
                    // The dialog title comes only from the eventTitles map and never parses
                    // event.details, so it carries no protocol, step or person value. A null type
                    // or an unmapped type gives the fallback string.
                    CaseEventMappings.eventTitles[type]?.let { stringResource(it) }
                        ?: stringResource(R.string.join_cases_event_fallback)
                } else {
                    // This when is used as a value and has no else branch, so each new
                    // CaseEventType constant needs its own branch here to compile.
                    when (type) {
                        CaseEventType.CREATE -> context.getString(R.string.join_cases_timeline_event_case_created)
                        CaseEventType.INFORMATION_UPDATE -> context.getString(R.string.join_cases_timeline_event_case_updated)
                        // The detailed title is built only when fromJson returns a
                        // ProtocolAddedEventDetails. A null result gives the generic
                        // protocol-added string, which has no argument. The step, share, transfer
                        // and main-protocol branches below follow the same pattern.
                        CaseEventType.PROTOCOL_ADD -> {
                            fromJson(event.details, ProtocolAddedEventDetails::class.java)?.let {
                                context.getString(R.string.join_cases_timeline_event_protocol_added, it.protocol)
                            } ?: context.getString(R.string.join_cases_event_protocol_added)
                        }

                        // it.step is filled into the timeline string. If parsing yields null, the
                        // shorter step-added text is shown.
                        CaseEventType.STEP_ADD -> {
                            fromJson(event.details, StepAddedEventDetails::class.java)?.let {
                                context.getString(R.string.join_cases_timeline_event_step_added, it.step)
                            } ?: context.getString(R.string.join_cases_event_step_added)
                        }

                        CaseEventType.STEP_UPDATE -> {
                            fromJson(event.details, StepUpdatedEventDetails::class.java)?.let {
                                context.getString(R.string.join_cases_timeline_event_step_updated, it.step)
                            } ?: context.getString(R.string.join_cases_event_step_updated)
                        }

                        // The value of sharedTo is passed straight to getString as the format
                        // argument.
                        CaseEventType.SHARE -> {
                            fromJson(event.details, CaseSharedEventDetails::class.java)?.let {
                                context.getString(
                                    R.string.join_cases_timeline_event_case_shared,
                                    it.sharedTo,
                                )
                            } ?: context.getString(R.string.join_cases_event_shared)
                        }

                        CaseEventType.TRANSFER -> {
                            // Only the current field of the owner is put into the title. Any other
                            // field of the details is not shown.
                            fromJson(event.details, CaseTransferredEventDetails::class.java)?.let {
                                context.getString(
                                    R.string.join_cases_timeline_event_case_transferred,
                                    it.owner.current,
                                )
                            } ?: context.getString(R.string.join_cases_event_transferred)
                        }

                        // As with TRANSFER, only protocol.current reaches the title string.
                        CaseEventType.MAIN_PROTOCOL_UPDATE -> {
                            fromJson(event.details, MainProtocolUpdatedEventDetails::class.java)?.let {
                                context.getString(
                                    R.string.join_cases_timeline_event_main_protocol_updated,
                                    it.protocol.current,
                                )
                            } ?: context.getString(R.string.join_cases_event_protocol_updated)
                        }

                        // The tracking, note, close, reopen and exam-link types use fixed strings
                        // and never read event.details, so their timeline titles look the same for
                        // every event of that type.
                        CaseEventType.TRACKING_START -> context.getString(R.string.join_cases_event_tracking_started)
                        CaseEventType.TRACKING_END -> context.getString(R.string.join_cases_event_tracking_ended)
                        CaseEventType.NOTE_ADD -> context.getString(R.string.join_cases_event_note_added)
                        CaseEventType.NOTE_UPDATE -> context.getString(R.string.join_cases_event_note_updated)
                        CaseEventType.CLOSE -> context.getString(R.string.join_cases_timeline_event_case_closed)
                        CaseEventType.REOPEN -> context.getString(R.string.join_cases_timeline_event_case_reopen)
                        CaseEventType.LINK_EXAM -> context.getString(R.string.join_cases_event_case_exam_linked)

                        // This branch is reached when fromEventName returned null, and it matches
                        // the dialog path's fallback string.
                        null -> context.getString(R.string.join_cases_event_fallback)
                    }
                }

            // The title is bold at 12sp, and the author and time lines below it are 10sp gray. For
            // the time, formatRelativeDate's result is used when it is non-null. Otherwise the raw
            // occurredAt string is shown as it is.
            Text(
                text = eventTitle,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 4.dp),
            )

            // -- Author Name --
            Text(
                text = event.authorName,
                fontSize = 10.sp,
                color = AppColors.secondaryGray,
            )

            // -- Time of Event Occurrence --
            Text(
                text = DateFormatter.formatRelativeDate(event.occurredAt, context) ?: event.occurredAt,
                fontSize = 10.sp,
                color = AppColors.secondaryGray,
            )
        }
    }
}
