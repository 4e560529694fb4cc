/*
 * Passes each non-null timestamp list to the fragment's adapter through submitList, ignoring null
 * emissions.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.viewer

internal class TimestampsListObserver(private val fragment: TalneNoFragment) :
    (List<Timestamp>?) -> Unit {

    override fun invoke(list: List<Timestamp>?) {
        list?.let {
            fragment.adapter.submitList(it)
        }
    }
}
