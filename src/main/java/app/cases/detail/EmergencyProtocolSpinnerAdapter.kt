/*
 * Spinner adapter for emergency protocols that labels each one with the string resource in its
 * localisedDescription, resolved through the adapter's context.
 */
package app.cases.detail

import android.content.Context
import app.ui.adapter.TextSpinnerAdapter
import jp.co.prirevia.join.presentation.model.EmergencyProtocol

class EmergencyProtocolSpinnerAdapter(context: Context, protocols: List<EmergencyProtocol>) : TextSpinnerAdapter<EmergencyProtocol>(context, protocols) {
    companion object {
        const val ITEM_TYPE = 0
    }

    override fun toLabel(item: EmergencyProtocol): String = context.getString(item.localisedDescription)
}
