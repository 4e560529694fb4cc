package app.editname

import jp.co.prirevia.join.presentation.tap
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.presentation.common.editname.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Editing the user's name as the profile screen does: the editor, injected through the running app's
 * AppComponentInjector, starts with the current name, refuses a name with a leading space and hands a
 * valid one to its host.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class EditUserInfoDialogFragmentTest {

    /** The editor's host, as the profile screen is. */
    class Host : FragmentActivity(), EditUserInfoDialogFragment.Listener {
        val saved = mutableListOf<Pair<UserInfo, String?>>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onUserInfoSaved(userInfo: UserInfo, value: String?) { saved += userInfo to value }
    }

    @Test
    fun theNameIsCheckedAndHandedToTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val editor = EditUserInfoDialogFragment.newInstance("Ann Doctor", UserInfo.NAME)
        editor.show(host.supportFragmentManager, "edit")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = editor.dialog as AlertDialog
        val input = (editor.findBinding() as app.databinding.EditUserInfoBindingImpl).nameEdit
        assertEquals("Ann Doctor", input.text.toString())

        input.setText(" Ann")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)

        input.setText("Ann Nurse")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UserInfo.NAME to "Ann Nurse"), host.saved)
    }

    /** A position is optional: a cleared position is saved as none (null), not as an empty text. */
    @Test
    fun aClearedPositionIsSavedAsNone() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val editor = EditUserInfoDialogFragment.newInstance("Head nurse", UserInfo.POSITION)
        editor.show(host.supportFragmentManager, "edit")
        shadowOf(Looper.getMainLooper()).idle()

        (editor.findBinding() as app.databinding.EditUserInfoBindingImpl).nameEdit.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        (editor.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UserInfo.POSITION to null), host.saved)
    }
}
