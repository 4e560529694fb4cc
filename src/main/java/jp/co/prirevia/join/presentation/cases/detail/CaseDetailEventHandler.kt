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
 * Holds one LiveEvent per screen event. Views subscribe through observe with their lifecycle
 * owner.
 */
class `CaseDetailEventHandler` @Inject constructor(actionFactory: ActionFactory) :
    SingleLiveEvent<Void>() {
  val closeScreen: LiveEvent<Unit>

  val editClicked: LiveEvent<Unit>

  val errorMessage: LiveEvent<String>

  val saveClicked: LiveEvent<Unit>

  val deleteClicked: LiveEvent<Unit>

  val loading: LiveEvent<Boolean>

  val editable: LiveEvent<Boolean>

  val dateChanged: LiveEvent<Date>

  val groupSelected: LiveEvent<Group>

  val caseLoaded: LiveEvent<EmgCase>

  val caseUpdated: LiveEvent<EmgCase>

  val caseCreated: LiveEvent<EmgCase>

  init {
    // Fails fast on a null factory. The factory is not stored anywhere.
    Objects.requireNonNull<ActionFactory>(actionFactory)
    closeScreen = LiveEvent<Unit>()
    editClicked = LiveEvent<Unit>()
    errorMessage = LiveEvent<String>()
    saveClicked = LiveEvent<Unit>()
    deleteClicked = LiveEvent<Unit>()
    loading = LiveEvent<Boolean>()
    editable = LiveEvent<Boolean>()
    dateChanged = LiveEvent<Date>()
    groupSelected = LiveEvent<Group>()
    caseLoaded = LiveEvent<EmgCase>()
    caseUpdated = LiveEvent<EmgCase>()
    caseCreated = LiveEvent<EmgCase>()
  }

  fun setLoading(isLoading: Boolean) {
    loading.setValue(isLoading)
  }

  fun <T> observe(
    liveEvent: LiveEvent<T>,
    owner: LifecycleOwner,
    function: (T) -> Unit
  ) {
    // Each call wraps the function in a new FunctionObserver, so repeated calls register separate
    // observers.
    liveEvent.observe(owner, FunctionObserver(function))
  }

  /**
   * Hands each screen event to the observer while the owner is active: close, save, the created
   * case's group, delete, edit, loading, editable, date, group, the case to open, updated and
   * created case.
   */
  fun observe(owner: LifecycleOwner, observer: `CaseDetailObserver`) {
    observe(closeScreen, owner, `CaseDetailEventHandlerObserve1`(observer))
    observe(saveClicked, owner, `CaseDetailEventHandlerObserve2`(observer))
    observe(errorMessage, owner, `CaseDetailEventHandlerObserve3`(observer))
    observe(deleteClicked, owner, `CaseDetailEventHandlerObserve4`(observer))
    observe(editClicked, owner, `CaseDetailEventHandlerObserve5`(observer))
    observe(loading, owner, `CaseDetailEventHandlerObserve6`(observer))
    observe(editable, owner, `CaseDetailEventHandlerObserve7`(observer))
    observe(dateChanged, owner, `CaseDetailEventHandlerObserve8`(observer))
    observe(groupSelected, owner, `CaseDetailEventHandlerObserve9`(observer))
    observe(caseLoaded, owner, `CaseDetailEventHandlerObserve10`(observer))
    observe(caseUpdated, owner, `CaseDetailEventHandlerObserve11`(observer))
    observe(caseCreated, owner, `CaseDetailEventHandlerObserve12`(observer))
  }

  interface `CaseDetailObserver` {
    fun onCloseRequested()

    fun onSaveClicked()

    fun onGroupSelected(groupId: String)

    fun onDeleteClicked()

    fun onEditClicked()

    fun onLoadingChanged(loading: Boolean)

    fun onEditableChanged(editable: Boolean)

    fun onDateChanged(date: Date?)

    fun onMessage(group: Group)

    fun onPatientSelected(tenantId: String, patientId: String)

    fun onCaseUpdated(emgCase: EmgCase)

    fun onCaseCreated(emgCase: EmgCase)
  }
}
