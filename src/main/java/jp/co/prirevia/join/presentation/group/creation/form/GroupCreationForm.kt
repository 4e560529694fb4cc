/*
 * Renders the group creation screen's name and description inputs and its create button, wired to
 * a GroupCreationViewModel. GroupCreationForm reads the two field states and the loading flow from
 * the model. It routes each keystroke through validateText and writes the result back into the
 * matching model field. GroupCreationFormContent only draws what it is given and reports edits and
 * clicks through its callbacks, so the screen's state lives in the model.
 */
package jp.co.prirevia.join.presentation.group.creation.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.OutlinedTextFiledWithError
import jp.co.prirevia.join.presentation.group.creation.GroupCreationViewModel
import jp.co.prirevia.join.presentation.group.info.GroupInfoState
import jp.co.prirevia.join.presentation.group.info.GroupInfoType
import jp.co.prirevia.join.presentation.group.info.validateText
import jp.co.prirevia.join.presentation.people.components.CommonTitle

/**
 * group creation form
 */
@Composable
fun GroupCreationForm(model: GroupCreationViewModel = viewModel()) {
    // Both field states belong to the model; this composable reads and replaces their .value but
    // keeps no state of its own.
    val nameState = model.nameField
    val descriptionState = model.descriptionField
    // Collecting the loading flow recomposes the form when creation starts or ends, which toggles
    // the button.
    val groupCreationInProgress = model.loading.collectAsState()

    val onCreateClick = { model.createGroup() }
    val onTextChange = { text: String, type: GroupInfoType ->
        when (type) {
            // validateText runs on the current state with the new text, so the stored error always
            // matches the latest input.
            GroupInfoType.NAME -> nameState.value = nameState.value.validateText(text)
            GroupInfoType.DESCRIPTION -> descriptionState.value = descriptionState.value.validateText(text)
            // NONE has no field on this form, so such edits are dropped.
            GroupInfoType.NONE -> Unit
        }
    }

    GroupCreationFormContent(
        nameState = nameState.value,
        descriptionState = descriptionState.value,
        isGroupCreationInProgress = groupCreationInProgress.value,
        onTextChange = onTextChange,
        onCreateClick = onCreateClick
    )
}

/**
 * Stateless; its callbacks default to no-ops and the in-progress flag defaults to false.
 */
@Composable
fun GroupCreationFormContent(
    nameState: GroupInfoState,
    descriptionState: GroupInfoState,
    isGroupCreationInProgress: Boolean = false,
    onTextChange: (String, GroupInfoType) -> Unit = { _, _ -> },
    onCreateClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonTitle(title = stringResource(R.string.join_group_info_section), modifier = Modifier.padding(16.dp))
        OutlinedTextFiledWithError(
            label = stringResource(nameState.title),
            value = nameState.text,
            errorMessage = nameState.error?.run {
                // The required-name error is kept in state but gets no message; any other name
                // error is resolved as a string resource.
                if (nameState.error.toInt() == R.string.group_name_required) {
                    // don't show "required" error
                    null
                } else {
                    stringResource(nameState.error.toInt())
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            singleLine = true,
            maxLength = 20,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        ) {
            onTextChange(it, GroupInfoType.NAME)
        }
        // The weight gives this box all height left in the column, pushing the divider and button
        // to the bottom.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            OutlinedTextFiledWithError(
                label = stringResource(descriptionState.title),
                value = descriptionState.text,
                errorMessage = descriptionState.error?.run {
                    // Unlike the name field, every description error is shown.
                    stringResource(descriptionState.error.toInt())
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                maxLength = 100
            ) {
                onTextChange(it, GroupInfoType.DESCRIPTION)
            }

        }
        Divider(
            thickness = 0.dp
        )
        // Enabled only when neither field has an error and no creation is running, so a
        // group_name_required error disables it even though no message shows.
        JoinButton(
            textRes = R.string.join_create_group,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .heightIn(min = 48.dp)
                .fillMaxWidth(),
            enabled = nameState.error == null && descriptionState.error == null && !isGroupCreationInProgress
        ) {
            onCreateClick()
        }
    }
}
