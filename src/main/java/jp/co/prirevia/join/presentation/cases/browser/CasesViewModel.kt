package jp.co.prirevia.join.presentation.cases.browser

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.dataloader.BaseListLoader
import app.dataloader.EmergencyCaseLoader
import app.dataloader.LoaderListenerAdapter
import app.dataloader.LoaderResultObserver
import app.error.ErrorInfo
import app.messages.ChatSelectionListener
import app.messages.ErrorPresenter
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.UseCaseCallbackHolder
import emergency.FetchEmergencyCasesTask
import emergency.UseCaseFactory
import emergency.createFetchEmergencyCases
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Keeps the full loaded list in cases, while casesLiveData may instead hold a filtered subset that
 * CasesFragment publishes.
 */
class CasesViewModel(
  private val caseLoader: EmergencyCaseLoader,
  private val useCaseFactory: UseCaseFactory,
  override val messageFactory: UiMessageFactory,
  private val errorPresenter: ErrorPresenter
) : ScopedViewModel(), MessageHost {
  override val messageQueue = ChatSelectionListener()

  @JvmField val isEmpty = ObservableField(false)

  @JvmField val loading = ObservableBoolean(false)

  val cases = ArrayList<EmgCase>()
  val casesLiveData = MutableLiveData<List<EmgCase>>()

  private val fetchLoader = UseCaseCallbackHolder<FetchEmergencyCasesTask, Void?>()

  /**
   * The listener is attached before start() so it is in place for any results start() delivers,
   * and the server fetch comes last.
   */
  override fun onRelease() {
    // Subscribe to the data loaded by the loader.
    caseLoader.listener = LoaderResultObserver(LoaderListenerAdapter(object : BaseListLoader.ListListener<EmgCase> {

      override fun onError(error: ErrorInfo) {
        // A load error shows the empty state rather than a stale list.
        isEmpty.set(true)
      }

      override fun onSuccess(data: List<EmgCase>?) {
        data?.let {
          // While a fetch is running, an empty local result does not show the empty state, because
          // the fetch may still bring cases.
          if (data.isEmpty() && !loading.get()) {
            isEmpty.set(true)
          } else {
            isEmpty.set(false)
          }

          // cases always holds the full unfiltered set, which the search filter reads from.
          cases.clear()
          cases.addAll(data)
          casesLiveData.value = data
          // While a fetch is running, its own callbacks clear loading; otherwise it is cleared here,
          // when the loader delivers data.
          if (!fetchLoader.isRunning) {
            loading.set(false)
          }
        }
      }
    }))
    // Start the data loader (if it's not already started)
    caseLoader.start()
    // Then trigger a fetch from the server.
    fetchEmergencyCases()
  }

  /**
   * The listener is detached before stop() so no further results update this model.
   */
  override fun onCleared() {
    caseLoader.listener = null
    caseLoader.stop()
    // Unregister interest in the fetch loader's result
    fetchLoader.cancel(true)
  }

  fun fetchEmergencyCases() {
    // Check whether a fetch is already running.
    if (fetchLoader.isRunning) {
      // Only one fetch runs at a time. A repeat call returns and leaves loading untouched.
      return
    }

    loading.set(true)
    // This local shadows the property; this.fetchLoader below is the callback holder.
    val fetchLoader = useCaseFactory.createFetchEmergencyCases()
    // Trigger a pull from the server
    this.fetchLoader.execute(fetchLoader, null, null, { err ->
      val error = errorPresenter.getErrorMessage(err.errorCode)
      messageQueue.post(UiMessage(
        1,
        error.messageResId,
        UiMessage.Priority.MEDIUM,
        null,
        R.string.try_again,
        null,
        false,
        null,
        null
      ))
      // The error path has to clear loading itself, because no loader result may follow.
      loading.set(false)
    }, {
      // No loader result may follow a fetch that brings nothing new, so the state is settled here.
      loading.set(false)
      isEmpty.set(cases.isEmpty())
    })
  }
}
