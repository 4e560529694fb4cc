/*
 * Spinner adapter listing patient types, each labelled by resolving its localisation string
 * resource through the adapter's context.
 */
package app.cases.detail

import android.content.Context
import app.ui.adapter.TextSpinnerAdapter
import jp.co.prirevia.join.presentation.cases.PatientType

class PatientTypeSpinnerAdapter(context: Context, patientTypes: List<PatientType>) : TextSpinnerAdapter<PatientType>(context, patientTypes) {
    companion object {
        const val ITEM_TYPE = 0
    }

    override fun toLabel(item: PatientType): String = context.getString(item.localisation)
}
