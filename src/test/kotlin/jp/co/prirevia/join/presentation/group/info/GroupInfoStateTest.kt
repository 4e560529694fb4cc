/*
 * Checks validateText on two fixtures, a name capped at 20 characters and a description capped at
 * 100. Each test asserts the error resource that an input yields, or that a valid input comes back
 * as the whole expected state.
 */
package jp.co.prirevia.join.presentation.group.info

import jp.co.prirevia.join.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of the group's name and description edit dialog (GroupInfoState.validateText). */
class GroupInfoStateTest {

    private val name = GroupInfoState(title = R.string.join_group_edit_name, type = GroupInfoType.NAME, maxCharacters = 20)
    private val description = GroupInfoState(title = R.string.join_group_edit_description, type = GroupInfoType.DESCRIPTION, maxCharacters = 100)

    @Test
    fun aBlankNameIsRequiredButABlankDescriptionIsAllowed() {
        assertEquals(R.string.group_name_required, name.validateText("  ").error)
        assertNull(description.validateText("").error)
    }

    @Test
    fun invalidCharactersComeBeforeSurroundingSpaces() {
        // " Ward/5" has both a leading space and a slash, and the slash's error is the one
        // expected, so the character check must run before the spaces check.
        assertEquals(R.string.err_msg_display_name_invalid_character, name.validateText(" Ward/5").error)
        assertEquals(R.string.name_blank_error, name.validateText(" Ward 5").error)
        assertEquals(R.string.description_blank_error, description.validateText("Stroke team ").error)
    }

    @Test
    fun aValidTextReplacesTheTextAndKeepsTheDialog() {
        val state = name.validateText("Ward 5")
        assertNull(state.error)
        // The whole returned state must equal a fresh one with the new text and no error, so the
        // title, type and limit are kept unchanged.
        assertEquals(GroupInfoState(R.string.join_group_edit_name, "Ward 5", null, GroupInfoType.NAME, 20), state)
    }
}
