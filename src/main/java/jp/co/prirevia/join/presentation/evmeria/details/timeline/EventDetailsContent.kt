/*
 * Turns one case timeline Event into a list of DetailItem rows and draws them as a vertical list
 * of labelled cells. renderEventDetails picks a branch by the event's type and parses
 * event.details with fromJson into that type's details model. It then fills the list through the
 * helper methods of a TimelineItemBuilder run in scope, or by building items directly. The list is
 * cached with remember keyed on the event, and each item is sent by its subtype to one of the
 * three render functions, which emit bare children and rely on the caller's Column to stack them.
 * An empty list, from an unmatched type or a null parse result, shows a centred italic no-info
 * message instead.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cases.Event
import app.prileto.GenderLabels
import app.theme.AppColors
import app.ui.DateFormatter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseCreatedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.domain.model.evmeria.CaseInformationUpdateEventDetails
import jp.co.prirevia.join.domain.model.evmeria.CaseSharedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.CaseTransferredEventDetails
import jp.co.prirevia.join.domain.model.evmeria.MainProtocolUpdatedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.ProtocolAddedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.StepAddedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.StepUpdatedEventDetails
import jp.co.prirevia.join.domain.model.evmeria.UpdatedField
import jp.co.prirevia.join.presentation.evmeria.common.Precedence
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.fromJson

/**
 * Draws a DoubleFieldItem as two label-over-value pairs side by side, each taking half the row's
 * width. The end padding on the left half keeps the two values 4dp apart. Like the other cells, it
 * emits a Row and an optional Divider as siblings, so they stack only because the caller is a
 * Column.
 */
@Composable
fun renderSectionCell(item: DetailItem.DoubleFieldItem, isLastItem: Boolean) {


    Row {

        Column(

            modifier = Modifier

                .weight(0.5f)

                .padding(end = 4.dp)

        ) {

            // Field names use the smaller gray style and values use 12sp in the default colour;
            // all three cell kinds use the same pairing.
            Text(

                text = item.firstFieldName,

                modifier = Modifier.padding(bottom = 4.dp),

                fontSize = 10.sp,
                color = AppColors.secondaryGray

            )

            Text(

                text = item.firstValue,

                modifier = Modifier.padding(bottom = 4.dp),

                fontSize = 12.sp

            )

        }

        // This half has no end padding, so its text runs up to the row's edge.
        Column(

            modifier = Modifier.weight(0.5f)

        ) {

            Text(

                text = item.secondFieldName,

                modifier = Modifier.padding(bottom = 4.dp),

                fontSize = 10.sp,

                color = AppColors.secondaryGray

            )

            Text(

                text = item.secondValue,

                modifier = Modifier.padding(bottom = 4.dp),

                fontSize = 12.sp

            )

        }

    }



    // The divider separates this cell from the next one. The caller passes isLastItem for the
    // final item, so the list ends without a trailing line.
    if (!isLastItem) {

        Divider(

            modifier = Modifier

                .fillMaxWidth()

                .padding(bottom = 6.dp)

        )

    }

}



/**
 * Draws a DoubleValueItem as the field name, followed by a previous row and an updated-to row.
 * Each row has a fixed-width caption, and the value fills the rest.
 */
@Composable
fun renderUpdatedCell(item: DetailItem.DoubleValueItem, isLastItem: Boolean) {

    Text(

        text = item.fieldName,

        modifier = Modifier.padding(bottom = 4.dp),

        fontSize = 10.sp,

        color = AppColors.secondaryGray

    )



    // Both rows share this layout of bottom padding and full width, so caption and value columns
    // line up between the previous and updated-to rows.
    Row(

        modifier = Modifier

            .padding(bottom = 4.dp)

            .fillMaxWidth()

    ) {

        // The padding comes before fillMaxWidth, so the caption takes a quarter of the width left
        // after the 8dp inset. In a 320dp row that is 8dp plus 78dp, and the weighted value Text
        // gets the remaining 234dp.
        Text(

            text = stringResource(id = R.string.join_cases_timeline_event_previous),

            modifier = Modifier

                .padding(start = 8.dp)

                .fillMaxWidth(0.25f),

            fontSize = 10.sp,

            color = AppColors.secondaryGray

        )

        // ifBlank turns an empty or whitespace-only value into a dash, so a side with nothing on
        // it still shows a placeholder instead of a gap.
        Text(

            text = item.firstValue.ifBlank { "-" },

            modifier = Modifier.weight(1f),

            fontSize = 12.sp

        )

    }



    Row(

        modifier = Modifier

            .padding(bottom = 4.dp)

            .fillMaxWidth()

    ) {

        Text(

            text = stringResource(id = R.string.join_cases_timeline_event_updated_to),

            modifier = Modifier

                .padding(start = 8.dp)

                .fillMaxWidth(0.25f),

            fontSize = 10.sp,

            color = AppColors.secondaryGray,

        )

        // The new value gets the same dash fallback as the previous value.
        Text(

            text = item.secondValue.ifBlank { "-" },

            modifier = Modifier.weight(1f),

            fontSize = 12.sp

        )

    }



    if (!isLastItem) {

        Divider(

            modifier = Modifier

                .fillMaxWidth()

                .padding(bottom = 6.dp)

        )

    }

}



/**
 * Draws a SingleValueItem as the field name above its value. Unlike renderUpdatedCell, this cell
 * has no dash fallback, so an empty currentValue shows nothing under the name.
 */
@Composable
fun renderFieldCell(item: DetailItem.SingleValueItem, isLastItem: Boolean) {

    Text(

        text = item.fieldName,

        modifier = Modifier.padding(bottom = 4.dp),

        fontSize = 10.sp,

        color = AppColors.secondaryGray

    )

    Text(

        text = item.currentValue,

        modifier = Modifier.padding(bottom = 4.dp),

        fontSize = 12.sp

    )

    if (!isLastItem) {

        Divider(

            modifier = Modifier

                .fillMaxWidth()

                .padding(bottom = 6.dp)

        )

    }

}



/**
 * Entry point for one event: builds the detail rows once per event and renders them, or renders
 * the no-info text when none result. The modifier goes to whichever of the two outer elements is
 * shown.
 */
@Composable
fun renderEventDetails(event: Event, modifier: Modifier = Modifier) {

    // Read during composition so the builder and the getString calls below can resolve labels; the
    // remember block is not composable and cannot read LocalContext itself.
    val context = LocalContext.current

    // The builder work reruns only when event differs from the value in the previous composition.
    // Strings already resolved through context here are kept with the list until then.
    val items = remember(event) {

        // run puts the builder in scope, so addSingleField, addUpdatedField, addLabeledPair and
        // the *LabelRes label ids used below are its members.
        TimelineItemBuilder(context).run {



            // Each typed branch parses event.details into its own details class and returns a
            // list. A null from fromJson falls back through ?: emptyList(), and a type without a
            // branch reaches else; both end in the no-info text.
            when (CaseEventType.fromEventName(event.type)) {

                // Every CREATE field is optional. Each present field adds one single-value row, so
                // the display order is the fixed order of these calls, and an absent field leaves
                // no row.
                CaseEventType.CREATE -> {

                    fromJson(event.details,

                        CaseCreatedEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()



                            details.protocol?.let { addSingleField(items, protocolLabelRes, it) }

                            details.information?.name?.let {

                                addSingleField(

                                    items,

                                    caseNameLabelRes,

                                    it

                                )

                            }

                            details.information?.identifier?.let {

                                addSingleField(

                                    items, identifierLabelRes, it

                                )

                            }

                            details.information?.pronounPreferredName?.let {

                                addSingleField(

                                    items,

                                    preferredNameLabelRes,

                                    it

                                )

                            }



                            // The gender key is looked up in GenderLabels.labels. A key with no
                            // entry shows the unknown string instead of failing.
                            details.information?.gender?.let { gender ->

                                addSingleField(

                                    items,

                                    genderLabelRes,

                                    context.getString(

                                        GenderLabels.labels[gender]?.value ?: R.string.unknown

                                    )

                                )

                            }

                            // The age number is formatted into the join_cases_age_param string
                            // template instead of being shown as a bare number.
                            details.information?.age?.let {

                                addSingleField(

                                    items,

                                    ageLabelRes,

                                    context.getString(R.string.join_cases_age_param, it)

                                )

                            }

                            // Precedence.fromValue maps the stored value to an entry whose
                            // localisedKey is the string resource shown.
                            details.information?.precedence?.let { precedence ->

                                addSingleField(

                                    items,

                                    precedenceLabelRes,

                                    context.getString(

                                        Precedence.fromValue(precedence).localisedKey

                                    )

                                )

                            }

                            details.information?.organization?.let {

                                addSingleField(

                                    items, organizationLabelRes, it

                                )

                            }

                            details.information?.referralInstitution?.let {

                                addSingleField(

                                    items,

                                    referralInstitutionLabelRes,

                                    it

                                )

                            }

                            details.information?.educationalLevel?.let {

                                addSingleField(

                                    items,

                                    educationalLevelLabelRes,

                                    it

                                )

                            }

                            details.information?.occupation?.let {

                                addSingleField(

                                    items, occupationLabelRes, it

                                )

                            }



                            // The filled list becomes the value of let and so of this when branch.
                            items

                        } ?: emptyList()

                }



                // Adds one update row per present field, in the same field order as CREATE.
                // Gender, age and precedence are first converted into an UpdatedField of display
                // text; the other fields go to addUpdatedField as they are.
                CaseEventType.INFORMATION_UPDATE -> {

                    fromJson(event.details,CaseInformationUpdateEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()

                            details.name?.let { addUpdatedField(items, caseNameLabelRes, it) }

                            details.identifier?.let {

                                addUpdatedField(

                                    items,

                                    identifierLabelRes,

                                    it

                                )

                            }

                            details.pronounPreferredName?.let {

                                addUpdatedField(

                                    items,

                                    preferredNameLabelRes,

                                    it

                                )

                            }

                            // Each side of the gender change is looked up separately. A null side
                            // and a key without a label both become the unknown string, so both
                            // sides are always text.
                            details.gender?.let { gender ->

                                addUpdatedField(

                                    items,

                                    genderLabelRes,

                                    UpdatedField(

                                        previous = context.getString(

                                            gender.previous?.let { GenderLabels.labels[it] }?.value

                                                ?: R.string.unknown

                                        ), current = context.getString(

                                            gender.current?.let { GenderLabels.labels[it] }?.value

                                                ?: R.string.unknown

                                        )

                                    )

                                )

                            }

                            // Unlike gender, a null age side stays null in the UpdatedField
                            // instead of becoming the unknown string. Only non-null ages go
                            // through the age template.
                            details.age?.let {

                                addUpdatedField(

                                    items,

                                    ageLabelRes,

                                    UpdatedField(

                                        previous = it.previous?.let { age ->

                                            context.getString(

                                                R.string.join_cases_age_param,

                                                age

                                            )

                                        },

                                        current = it.current?.let { age ->

                                            context.getString(

                                                R.string.join_cases_age_param,

                                                age

                                            )

                                        })

                                )

                            }

                            // As with age, only the sides that are present are turned into
                            // localised precedence names.
                            details.precedence?.let { precedence ->

                                addUpdatedField(

                                    items,

                                    precedenceLabelRes,

                                    UpdatedField(

                                        previous = precedence.previous?.let {

                                            context.getString(

                                                Precedence.fromValue(it).localisedKey

                                            )

                                        },

                                        current = precedence.current?.let {

                                            context.getString(

                                                Precedence.fromValue(it).localisedKey

                                            )

                                        })

                                )

                            }

                            details.organization?.let {

                                addUpdatedField(

                                    items, organizationLabelRes, it

                                )

                            }

                            details.referralInstitution?.let {

                                addUpdatedField(

                                    items,

                                    referralInstitutionLabelRes,

                                    it

                                )

                            }

                            details.educationalLevel?.let {

                                addUpdatedField(

                                    items,

                                    educationalLevelLabelRes,

                                    it

                                )

                            }

                            details.occupation?.let {

                                addUpdatedField(

                                    items, occupationLabelRes, it

                                )

                            }



                            items

                        } ?: emptyList()

                }



                // A protocol addition shows only the protocol as one row.
                CaseEventType.PROTOCOL_ADD -> {

                    fromJson(event.details,ProtocolAddedEventDetails::class.java)?.let { details ->

                        val items = ArrayList<DetailItem>()

                        addSingleField(items, protocolLabelRes, details.protocol)

                        items

                    } ?: emptyList()

                }



                // Uses the main-protocol label instead of protocolLabelRes, so this change reads
                // differently from a plain protocol row.
                CaseEventType.MAIN_PROTOCOL_UPDATE -> {

                    fromJson(event.details,

                        MainProtocolUpdatedEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()

                            addUpdatedField(

                                items,

                                R.string.join_cases_main_protocol,

                                details.protocol

                            )

                            items

                        } ?: emptyList()

                }



                // Shows protocol and step side by side in one paired row, then adds one row per
                // extra step field.
                CaseEventType.STEP_ADD -> {

                    fromJson(event.details,

                        StepAddedEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()

                            addLabeledPair(

                                items,

                                firstFieldName = protocolLabelRes,

                                firstValue = details.protocol,

                                secondFieldName = stepLabelRes,

                                secondValue = details.step

                            )

                            // The extra fields are added directly as SingleValueItem. Their label
                            // is the raw map key, not a resource, and their order follows
                            // iteration over details.fields.
                            items.addAll(

                                details.fields.mapNotNull { (key, value) ->

                                    if (!value.isNullOrBlank()) {

                                        // Null and blank values were already mapped to null and
                                        // dropped by mapNotNull. A value that formatRelativeDate
                                        // accepts is shown in its relative form; when it returns
                                        // null, the raw value is kept.
                                        DetailItem.SingleValueItem(

                                            fieldName = key,

                                            currentValue = DateFormatter.formatRelativeDate(

                                                value,

                                                context

                                            ) ?: value

                                        )

                                    } else {

                                        null

                                    }

                                })

                            items

                        } ?: emptyList()

                }



                // Uses the same protocol and step header row as STEP_ADD, then adds one update row
                // per changed field.
                CaseEventType.STEP_UPDATE -> {

                    fromJson(event.details,

                        StepUpdatedEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()

                            addLabeledPair(

                                items,

                                firstFieldName = protocolLabelRes,

                                firstValue = details.protocol,

                                secondFieldName = stepLabelRes,

                                secondValue = details.step

                            )

                            // Entries whose previous and current are equal are skipped, including
                            // the case where both are null, so only real changes are listed. A
                            // null side is passed to formatRelativeDate as an empty string. If
                            // that call yields null, the side falls back to its original null,
                            // becomes "" in the item, and renderUpdatedCell shows a dash.
                            details.fields.filter { it.value.current != it.value.previous }

                                .forEach { (name, value) ->

                                    UpdatedField(

                                        DateFormatter.formatRelativeDate(

                                            value.previous ?: "",

                                            context

                                        ) ?: value.previous, DateFormatter.formatRelativeDate(

                                            value.current ?: "",

                                            context

                                        ) ?: value.current

                                    ).let { field ->

                                        DetailItem.DoubleValueItem(

                                            fieldName = name,

                                            firstValue = field.previous ?: "",

                                            secondValue = field.current ?: ""

                                        )

                                    }.let { item -> items.add(item) }

                                }

                            items

                        } ?: emptyList()

                }



                // Sharing lists the owner and the recipient as two single-value rows.
                CaseEventType.SHARE -> {

                    fromJson(event.details,

                        CaseSharedEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()

                            addSingleField(

                                items,

                                R.string.join_cases_timeline_event_owner,

                                details.owner

                            )

                            addSingleField(

                                items,

                                R.string.join_cases_timeline_event_shared_to,

                                details.sharedTo

                            )

                            items

                        } ?: emptyList()

                }



                // A transfer shows the previous and the new owner. A missing side is passed as an
                // empty string instead of being skipped, so both addSingleField calls always run.
                CaseEventType.TRANSFER -> {

                    fromJson(event.details,

                        CaseTransferredEventDetails::class.java)

                        ?.let { details ->

                            val items = ArrayList<DetailItem>()

                            addSingleField(

                                items,

                                R.string.join_cases_timeline_event_previous_owner,

                                details.owner.previous ?: ""

                            )

                            addSingleField(

                                items,

                                R.string.join_cases_timeline_event_new_owner,

                                details.owner.current ?: ""

                            )

                            items

                        } ?: emptyList()

                }



                else -> emptyList()

            }

        }

    }



    // A non-empty list is drawn in one Column, which is what stacks the sibling elements each
    // render function emits.
    if (items.isNotEmpty()) {

        Column(modifier = modifier) {

            // isLastItem is true only at index size - 1, so with three items only the third omits
            // its divider.
            items.forEachIndexed { index, item ->

                val isLastItem = index == items.size - 1



                // Dispatches by subtype: single values, before-and-after updates and side-by-side
                // pairs each have their own cell layout.
                when (item) {

                    is DetailItem.SingleValueItem -> {

                        renderFieldCell(item, isLastItem)

                    }



                    is DetailItem.DoubleValueItem -> {

                        renderUpdatedCell(item, isLastItem)

                    }



                    is DetailItem.DoubleFieldItem -> {

                        renderSectionCell(item, isLastItem)

                    }

                }

            }

        }





    } else {

        // Shown for any event that produced no rows: an unmatched type, a null parse result, or a
        // CREATE or INFORMATION_UPDATE whose fields were all absent. fillMaxWidth is added to the
        // caller's modifier so that TextAlign.Center centres the text across the full width.
        Text(

            text = stringResource(id = R.string.join_cases_timeline_event_no_info),

            modifier = modifier.fillMaxWidth(),

            fontSize = 12.sp,

            fontStyle = FontStyle.Italic,

            textAlign = TextAlign.Center

        )

    }

}
