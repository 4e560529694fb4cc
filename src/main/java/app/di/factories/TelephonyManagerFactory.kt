/*
 * Dagger factory with three bindings keyed by moduleSelector. Selector 0 returns the
 * TelephonyManager system service for the provided Context. Selector 1 returns the
 * "message_identifier" extra of a ReadByActivity's intent. Any other value returns a formatted
 * message built from two string resources of an ExamPatientFragment. get() uses provideString()
 * for both String bindings, that is for every selector other than 0.
 */
package app.di.factories

import android.content.Context
import android.telephony.TelephonyManager
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment

class TelephonyManagerFactory(
    val enclosingInstance: Any,
    val api: Provider<out Any?>,
    val moduleSelector: Int
) : Factory<Any?> {

    fun provideString(): String {
        return when(moduleSelector) {
            1 -> {
                val activity = api.get() as ReadByActivity
                // !! throws when the intent carries no such extra, so a missing message id fails
                // here.
                val messageId = activity.intent.getStringExtra("message_identifier")!!
                Objects.requireNonNull(messageId, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val fragment = api.get() as ExamPatientFragment
                // err_msg_display_name_required is used as the format string, and the text of
                // err_msg_get_pdq is passed as its argument.
                val format = fragment.getString(R.string.err_msg_display_name_required)
                val message = String.format(format, fragment.getString(R.string.err_msg_get_pdq))
                Objects.requireNonNull(message, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    // moduleSelector picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(moduleSelector) {
            0 -> {
                val context = api.get() as Context
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            }
            1 -> provideString()
            else -> provideString()
        }
    }
}
