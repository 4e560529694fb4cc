/*
 * Builds the option list for either a case or a protocol and shows it in a TextOptionDialog, which
 * sends the chosen item's id to onItemClick. The Navigation type picks the header, the sub-header
 * and which set of items is built. The boolean flags then decide which case items are visible and
 * whether setting a main protocol is enabled.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.CANCEL
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.CLOSE_CASE
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.DICOM
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.MANAGE_CASE_ACCESS
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.REOPEN_CASE
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.SET_AS_MAIN
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog.VIEW_PROTOCOL_STEPS
import jp.co.prirevia.join.presentation.evmeria.common.Navigation.CaseOptions
import jp.co.prirevia.join.presentation.evmeria.common.Navigation.ProtocolOptions
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialog
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialogItem

/**
 * With the default flags, manage access and DICOM stay hidden and set-as-main stays enabled.
 */
@Composable
fun EvmeRiaOptionsDialog(
    type: Navigation,
    caseReopenAllowed: Boolean,
    isAdminOfOwnerGroup: Boolean = false,
    isMainProtocolUpdateInProgress: Boolean = false,
    isDicomOptionVisible: Boolean = false,
    onItemClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Any type that is not CaseOptions goes down the protocol path. There the cast to
    // ProtocolOptions throws ClassCastException for any other Navigation subtype.
    val isCaseOptions = (type is CaseOptions)
    val titleRes = if (isCaseOptions)
        R.string.join_cases_options
    else
        R.string.join_cases_protocol_options

    // For a case, the sequential id fills the label resource, so id 42 fills it with "42". For a
    // protocol, the label is the protocol name unchanged.
    val label = if (isCaseOptions) {
        stringResource(
            R.string.join_cases_label,
            (type as CaseOptions).case.sequentialId.toString()
        )
    } else {
        (type as ProtocolOptions).protocolData.name
    }

    val items =
        if (isCaseOptions) {
            val options = (type as CaseOptions)
            // Manage access shows only for owner-group admins, and close shows only while the case
            // is open. Reopen needs a closed case and caseReopenAllowed, so close and reopen never
            // show together.
            listOf(
                TextOptionDialogItem(
                    id = MANAGE_CASE_ACCESS.id,
                    text = MANAGE_CASE_ACCESS.title,
                    isVisible = isAdminOfOwnerGroup
                ),
                TextOptionDialogItem(
                    id = CLOSE_CASE.id,
                    text = CLOSE_CASE.title,
                    isVisible = options.case.open
                ),
                TextOptionDialogItem(
                    id = REOPEN_CASE.id,
                    text = REOPEN_CASE.title,
                    isVisible = !options.case.open && caseReopenAllowed
                ),
                TextOptionDialogItem(id = DICOM.id, text = DICOM.title, isVisible = isDicomOptionVisible),
                TextOptionDialogItem(CANCEL.id, text = CANCEL.title, isRed = true)
            )
        } else {
            val options = (type as ProtocolOptions)
            // View steps is always shown. Set-as-main is hidden for the protocol that is already
            // main, and is disabled while isMainProtocolUpdateInProgress is true.
            listOf(
                TextOptionDialogItem(VIEW_PROTOCOL_STEPS.id, text = VIEW_PROTOCOL_STEPS.title),
                TextOptionDialogItem(
                    id = SET_AS_MAIN.id,
                    text = SET_AS_MAIN.title,
                    isVisible = !options.protocolData.main,
                    isEnabled = !isMainProtocolUpdateInProgress
                ),
                TextOptionDialogItem(CANCEL.id, text = CANCEL.title, isRed = true)
            )
        }
    // Cancel is always the last item in both lists and is drawn red. Item ids come from
    // EvmeRiaOptionDialog.
    TextOptionDialog(
        options = items, onItemClick = onItemClick, onDismiss = onDismiss,
        headerRes = titleRes, subHeaderString = label
    )
}
