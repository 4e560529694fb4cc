package app.notifications2

import jp.co.prirevia.join.presentation.profile.notifications.settings.RemindMeLaterOption
import kotlin.comparisons.compareValues

class LengthMsComparator<T> : Comparator<T> {
    /**
     * Sorts by period.lengthMs in ascending order; an element that is not a RemindMeLaterOption
     * throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as RemindMeLaterOption).period.lengthMs,
            (o2 as RemindMeLaterOption).period.lengthMs
        )
    }

}
