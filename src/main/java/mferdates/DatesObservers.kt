package mferdates

import androidx.lifecycle.Observer
import app.databinding.MferListBinding
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment

/** Shows the date list's progress bar when a request starts (the view model's completionEvent). */
class CompletionObserver(private val fragment: MferDatesFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        (fragment.getBinding() as MferListBinding?)?.loading?.show()
    }
}

/** Hides it when the request has ended (the view model's loadingEvent). */
class LoadingObserver(private val fragment: MferDatesFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        (fragment.getBinding() as MferListBinding?)?.loading?.hide()
    }
}

/** Puts the monitor's dates in the list. */
class DatesResultObserver(private val fragment: MferDatesFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        with(fragment.datesAdapter) {
            dates.clear()
            dates.addAll(value)
            notifyDataSetChanged()
        }
    }
}
