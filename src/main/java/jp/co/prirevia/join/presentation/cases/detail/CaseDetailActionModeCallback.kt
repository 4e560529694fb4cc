/*
 * Runs the edit action mode on the case detail screen. It shows a done menu whose register item
 * follows the activity's optionsMenuEnabled flag. On register it validates the form, checks field
 * limits and sends the view model only the fields that differ from the current case. Closing the
 * mode clears the activity's reference and moves the view model from EDIT back to SHOW. Every
 * callback reaches state through the activity's detail fragment and its view model.
 */
package jp.co.prirevia.join.presentation.cases.detail

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase

class `CaseDetailActionModeCallback`(
  private val activity: CaseDetailActivity
) : ActionMode.Callback {
  public override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
    mode.menuInflater.inflate(R.menu.menu_done, menu)
    mode.setTitle(R.string.action_edit_title)
    return true
  }

  public override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
    // The item is enabled again each time the mode is prepared; if the menu has no action_register
    // item, nothing changes.
    val item = mode.menu.findItem(R.id.action_register)
    if (item != null) {
      item.setEnabled(activity.optionsMenuEnabled)
    }
    return true
  }

  public override fun onDestroyActionMode(actionmode: ActionMode) {
    // Cleared first so the activity can start a new action mode. The mode is reset only when it is
    // still EDIT.
    activity.`actionMode` = null
    val fragment: CaseDetailFragment? = activity.getDetailFragment()
    if (fragment != null) {
      val model: CaseDetailViewModel = fragment.viewModel
      val mode = model.mode.value
      if (mode != null && mode == Mode.EDIT) {
        model.mode.value = Mode.SHOW
        model.applyModeToForm()
      }
    }
  }

  public override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
    val itemId = item.itemId
    if (itemId == R.id.action_register) {
      val fragment: CaseDetailFragment? = activity.getDetailFragment()
      if (fragment != null) {
        val model: CaseDetailViewModel = fragment.viewModel
        // Ignores the click unless editing and no request is running, so a second tap during a
        // save sends nothing.
        if (model.mode.value != Mode.EDIT || model.pendingRequests.isRunning) {
          return true
        }
        val original = model.currentCase
        if (original == null) {
          return true
        }
        // Stops when the view model's form validation fails.
        if (!model.validateForm(true)) {
          return true
        }
        // Text that does not parse gives null, so the age or weight limit check below is skipped
        // rather than failing.
        val age: Int? = try {
          model.formState.ageInput.get()?.toInt()
        } catch (e: Exception) {
          null
        }

        val weight = try {
          model.formState.weightField.get()?.toDouble()
        } catch (e: Exception) {
          null
        }

        // Contact and notes are read from ageField and nihssField as they stand.
        val contact = model.formState.ageField.get()?.trim()
        val notes = model.formState.nihssField.get()?.trim()
        var ok = true
        // Only the first exceeded limit is reported. For example, age 300 together with
        // 5000-character notes shows only the age message.
        when {
          age != null && age > 254 -> {
            model.showMessage(model.createMessage(32, R.string.age_error, UiMessage.Priority.LOW))
            ok = false
          }
          weight != null && weight > 999 -> {
            model.showMessage(model.createMessage(31, R.string.field_value_too_high, UiMessage.Priority.LOW))
            ok = false
          }
          contact != null && contact.length > 127 -> {
            model.showMessage(model.createMessage(28, R.string.score_error, UiMessage.Priority.LOW))
            ok = false
          }
          notes != null && notes.length > 4000 -> {
            model.showMessage(model.createMessage(29, R.string.note_error_v3, UiMessage.Priority.LOW))
            ok = false
          }
        }
        if (ok) {
          val updatedFromForm = model.formState.toEmgCase()
          // The sparse case always carries the id and tenant name of the edited case. Other fields
          // are filled only when they changed.
          val sparse = EmgCase().apply {
            emgCaseId = original.emgCaseId
            tenantName = original.tenantName
          }
          var changed = false
          // Age, contact, nihss and weight are compared with isSameOrBothBlank. The other fields
          // use plain inequality.
          if (! model.isSameOrBothBlank(updatedFromForm.age, original.age)) {
            sparse.age = updatedFromForm.age
            changed = true
          }
          if (! model.isSameOrBothBlank(updatedFromForm.contact, original.contact)) {
            sparse.contact = updatedFromForm.contact
            changed = true
          }
          if (updatedFromForm.emgType != original.emgType) {
            sparse.emgType = updatedFromForm.emgType
            changed = true
          }
          if (updatedFromForm.groupId != original.groupId) {
            sparse.groupId = updatedFromForm.groupId
            changed = true
          }
          if (! model.isSameOrBothBlank(updatedFromForm.nihss, original.nihss)) {
            sparse.nihss = updatedFromForm.nihss
            changed = true
          }
          if (updatedFromForm.onSet != original.onSet) {
            sparse.onSet = updatedFromForm.onSet
            changed = true
          }
          if (updatedFromForm.patientId != original.patientId) {
            sparse.patientId = updatedFromForm.patientId
            changed = true
          } else {
            // The patient id is copied even when unchanged, so the update carries it without
            // counting as a change.
            sparse.patientId = original.patientId
          }
          if (updatedFromForm.patientType != original.patientType) {
            sparse.patientType = updatedFromForm.patientType
            changed = true
          }
          if (updatedFromForm.sex != original.sex) {
            sparse.sex = updatedFromForm.sex
            changed = true
          }
          if (! model.isSameOrBothBlank(updatedFromForm.weight, original.weight)) {
            sparse.weight = updatedFromForm.weight
            changed = true
          }
          // With no changed field, no update request is made.
          val partial = if (changed) sparse else null
          if (partial == null) {
            return true
          }
          // The original group id is passed, so the view model still has the previous group when
          // groupId itself changed.
          model.updateCase(partial, original.groupId)
        }
      }
    }
    // The click is consumed on every path, and the action mode stays open.
    return true
  }
}
