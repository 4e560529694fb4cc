/*
 * Spinner adapter for sexes; each label is the string resource in the item's localisation,
 * resolved via the context.
 */
package app.cases.detail

import android.content.Context
import app.ui.adapter.TextSpinnerAdapter
import jp.co.prirevia.join.presentation.cases.Sex

class SexSpinnerAdapter(context: Context, sexes: List<Sex>) : TextSpinnerAdapter<Sex>(context, sexes) {
    companion object {
        const val ITEM_TYPE = 0
    }

    override fun toLabel(item: Sex): String = context.getString(item.localisation)
}
