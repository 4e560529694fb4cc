/*
 * Spinner adapter for EmergencyProtocolEvent items. It resolves the dark gray and gray color
 * resources once when constructed and keeps them as ready color ints.
 */
package app.talneno

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.adapter.SelectableSpinnerAdapter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent

class EmergencyProtocolEventAdapter(context: Context) :
    SelectableSpinnerAdapter<EmergencyProtocolEvent>(context) {
    val darkGrayColor: Int
    val grayColor: Int

    init {
        // ContextCompat.getColor resolves each color for this context, and the values are fixed
        // for the adapter's lifetime.
        darkGrayColor = ContextCompat.getColor(context, R.color.dark_gray)
        grayColor = ContextCompat.getColor(context, R.color.gray)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
