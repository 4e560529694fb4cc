/*
 * Holds the case detail screen's one-off events as separate LiveEvent streams, which callers set.
 * observe(owner, observer) subscribes one CaseDetailObserver to all twelve streams through adapter
 * observers. Each value then reaches the matching callback while the owner's lifecycle allows. The
 * handler extends SingleLiveEvent<Void>, but this class never uses its own value.
 */
package jp.co.prirevia.join.presentation.cases.detail

import androidx.lifecycle.LifecycleOwner
import livedata.SingleLiveEvent
import app.group.Group
import app.messages.ActionFactory
import app.messages.LiveEvent
import java.util.Date
import java.util.Objects
import javax.inject.Inject
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Created by injection. The action factory is only null-checked, so a missing factory fails at
 * construction.
 */
class `CaseDetailEventHandler` @Inject constructor(actionFactory: ActionFactory) :
    SingleLiveEvent<Void>() {
  val startTrackingClicked: LiveEvent<Unit>

  val selectGroupClicked: LiveEvent<Unit>

  val caseRegistered: LiveEvent<String>

  val saveClicked: LiveEvent<Unit>

  val stopTrackingRequested: LiveEvent<Unit>

  val loading: LiveEvent<Boolean>

  val editable: LiveEvent<Boolean>

  val dateChanged: LiveEvent<Date>

  val groupChatSelected: LiveEvent<Group>

  val dicomsRequested: LiveEvent<EmgCase>

  val caseUpdated: LiveEvent<EmgCase>

  val caseCreated: LiveEvent<EmgCase>

  init {
    Objects.requireNonNull<ActionFactory>(actionFactory)
    startTrackingClicked = LiveEvent<Unit>()
    selectGroupClicked = LiveEvent<Unit>()
    caseRegistered = LiveEvent<String>()
    saveClicked = LiveEvent<Unit>()
    stopTrackingRequested = LiveEvent<Unit>()
    loading = LiveEvent<Boolean>()
    editable = LiveEvent<Boolean>()
    dateChanged = LiveEvent<Date>()
    groupChatSelected = LiveEvent<Group>()
    dicomsRequested = LiveEvent<EmgCase>()
    caseUpdated = LiveEvent<EmgCase>()
    caseCreated = LiveEvent<EmgCase>()
  }

  /**
   * Goes through setValue on the loading stream, which observers receive as onLoadingChanged.
   */
  fun setLoading(isLoading: Boolean) {
    loading.setValue(isLoading)
  }

  /**
   * Wraps a plain function in a new FunctionObserver. Each call therefore adds a separate
   * subscription.
   */
  fun <T> observe(
    liveEvent: LiveEvent<T>,
    owner: LifecycleOwner,
    function: (T) -> Unit
  ) {
    liveEvent.observe(owner, FunctionObserver(function))
  }

  /**
   * Hands each screen event to the observer while the owner is active: start tracking, save, the
   * registered case, stop tracking, select group, loading, editable, date, group chat, the case's
   * DICOM images, updated and created case.
   */
  fun observe(owner: LifecycleOwner, observer: `CaseDetailObserver`) {
    // Calling this twice for the same owner registers every adapter twice, so each event would
    // reach the callback twice.
    observe(startTrackingClicked, owner, `StartTrackingClickedObserver`(observer))
    observe(saveClicked, owner, `SaveClickedObserver`(observer))
    observe(caseRegistered, owner, `CaseRegisteredObserver`(observer))
    observe(stopTrackingRequested, owner, `StopTrackingRequestedObserver`(observer))
    observe(selectGroupClicked, owner, `SelectGroupClickedObserver`(observer))
    observe(loading, owner, `LoadingObserver`(observer))
    observe(editable, owner, `EditableObserver`(observer))
    observe(dateChanged, owner, `DateChangedObserver`(observer))
    observe(groupChatSelected, owner, `GroupChatSelectedObserver`(observer))
    observe(dicomsRequested, owner, `DicomsRequestedObserver`(observer))
    observe(caseUpdated, owner, `CaseUpdatedObserver`(observer))
    observe(caseCreated, owner, `CaseCreatedObserver`(observer))
  }

  /**
   * Receives the screen's events. DICOM requests arrive as tenant and patient ids, although the
   * stream carries the whole case.
   */
  interface `CaseDetailObserver` {
    fun onStartTrackingClicked()

    fun onSaveClicked()

    fun onCaseRegistered(caseId: String)

    fun onStopTrackingRequested()

    fun onSelectGroupClicked()

    fun onLoadingChanged(loading: Boolean)

    fun onEditableChanged(editable: Boolean)

    fun onDateChanged(date: Date?)

    fun onGroupChatSelected(groupChat: Group)

    fun onDicomsRequested(tenantId: String, patientId: String)

    fun onCaseUpdated(emgCase: EmgCase)

    fun onCaseCreated(emgCase: EmgCase)
  }
}
