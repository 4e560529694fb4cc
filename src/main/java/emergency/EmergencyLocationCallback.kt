package emergency

import app.task2.BackgroundTask
import jp.co.prirevia.join.domain.model.ProgressUpdate

class EmergencyLocationCallback(
    val task: EmergencyLocationTask
) : BackgroundTask.DefaultResultListener<Any>() {

    override fun onResult(requestId: String, result: Any?) {
        // A null result, where no address was found, yields a CountryCodeResult with a null
        // countryCode.
        task.emit(ProgressUpdate(EmergencyLocationTask.CountryCodeResult(result as String?, null)))
    }

    override fun onFinished(requestId: String) {
        // Clears requestId once the background task ends.
        task.requestId = null
    }

    override fun onFailed(requestId: String, throwable: Throwable) {
        task.emit(ProgressUpdate(task.toErrorInfo(throwable)))
    }
}
