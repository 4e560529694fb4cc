/*
 * A timer task; each run asks the view model to fetch locations.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

import java.util.TimerTask

class FetchLocationsTask(val viewModel: CaseLocationsViewModel) : TimerTask() {

    override fun run() {
        viewModel.fetchLocations()
    }
}
