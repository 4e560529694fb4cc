package app.cases.ui

import android.content.Context
import androidx.core.content.ContextCompat
import app.cases.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import app.databinding.EmgCaseBinding
import casehelper.CaseFormatter
import java.text.DateFormat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.cases.DateFormatProvider
import jp.co.prirevia.joindatabase.model.EmgCase

// RecyclerView adapter for displaying a list of EmgCase items
class EmergencyCaseAdapter(private val context: Context) :
    ClickableBindingAdapter<EmgCase, EmgCaseBinding>(context, R.layout.list_view_case, 5, false), DateFormatProvider {

    // Date format exposed through DateFormatProvider
    private val mDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    // Alternating row background colors (light gray on odd positions, white otherwise)
    private val evenBg = ContextCompat.getColor(context, R.color.light_gray_background)
    /**
     * Chosen by position parity in bind: evenBg when position % 2 == 1, so rows 1, 3, 5 are light
     * gray and row 0 is white.
     */
    private val oddBg = ContextCompat.getColor(context, R.color.white)

    // Bind data into the ViewHolder when an item is rendered
    override fun bind(holder: BindingViewHolder<EmgCaseBinding>,
                      binding: EmgCaseBinding,
                      emergencyCase: EmgCase,
                      position: Int) {
        // Texts built from the case by CaseFormatter; a missing string resource clears the text
        binding.noteText.text = CaseFormatter.getSexDescription(emergencyCase)?.let { context.getString(it) }
        binding.descriptionText.text = CaseFormatter.getProtocolDescription(emergencyCase)?.let { context.getString(it) }
        // The adapter passes itself as the DateFormatProvider, so timestamps use a MEDIUM date and
        // SHORT time in the default locale.
        binding.levelText.text = CaseFormatter.formatTimestamp(this, emergencyCase)
        // Zebra-striped row background
        binding.root.setBackgroundColor(if (position % 2 == 1) evenBg else oddBg)
    }

    // Provides the adapter's date format
    override val dateFormat: DateFormat get() = mDateFormat
}
