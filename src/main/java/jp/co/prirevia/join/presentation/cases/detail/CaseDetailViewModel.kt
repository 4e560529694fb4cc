/*
 * Drives the case detail screen in three modes: creating a case, editing one, or showing one.
 * onRelease picks the mode from the constructor arguments, then either uses the passed case,
 * starts a background load for an existing id, or starts blank. matchTenantToCase then finds the
 * case's tenant before applyModeToForm sets field visibility and copies case values into
 * formState. Results go out through eventHandler LiveData: creation runs CreateCaseAction in
 * viewModelScope, and updates run CaseDeltaTask through pendingRequests with the three UpdateCase
 * handlers. currentCase and currentTenant must both be set before applyModeToForm for the form to
 * be filled.
 */
package jp.co.prirevia.join.presentation.cases.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cases.detail.CaseDetailViewModelUseCases
import app.cases.detail.CaseFormState
import app.cases.detail.CaseLoadCallback
import app.cases.detail.LoadExistingCaseTask
import app.bootstrap.StringResourceProvider
import emergency.CaseDeltaTask
import emergency.UseCaseFactory
import app.injection.EmgCaseQuery
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.messages.SimpleProgressIndicator
import app.messages.UseCaseCallbackHolder
import app.task2.BackgroundTaskRunner
import app.usecase.factory.GroupDetailUseCase
import kotlinx.coroutines.launch
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.presentation.cases.PatientType
import jp.co.prirevia.join.presentation.cases.Sex
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase
import kotlinx.coroutines.flow.first
import java.util.Date

class CaseDetailViewModel internal constructor(
	val initialCase: EmgCase?,
	val existingCaseId: String?,
	val defaultGroupId: String?,
	val eventHandler: CaseDetailEventHandler,
	val useCases: CaseDetailViewModelUseCases,
	val useCaseFactory: UseCaseFactory,
	val caseRepository: EmgCaseQuery,
	val backgroundService: BackgroundTaskRunner,
	internal val apiClient: JoinRestPrivateApiClient,
	val getGroupByIdUseCase: GroupDetailUseCase,
	resourceManager: StringResourceProvider,
	errorPresenter: ErrorPresenter,
	presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {

	/**
	 * Holds the bound field values, visibility flags and error slots that applyModeToForm,
	 * validateForm and setDatetime read and write.
	 */
	val formState: CaseFormState = CaseFormState(resourceManager)

	val progressIndicator = SimpleProgressIndicator()

	val mode = MutableLiveData<Mode>()

	val tenants: MutableLiveData<List<Tenant>> = MutableLiveData()

	/**
	 * Runs update tasks so that onCleared can cancel any that are still pending.
	 */
	val pendingRequests = UseCaseCallbackHolder<CaseDeltaTask, Void?>()

	/**
	 * Set from initialCase or by setExistingCase; it stays null in CREATE mode, which makes
	 * matchTenantToCase mark the form as not editable.
	 */
	var currentCase: EmgCase? = null

	var currentTenant: Tenant? = null

	/**
	 * Id of the background load for existingCaseId; while it is non-null, onRelease does not start
	 * a second load.
	 */
	var groupRequestId: String? = null

	override fun onCleared() {
		// Cancels the case load if one was started, then any pending update.
		if (groupRequestId != null) {
			backgroundService.cancelTask(groupRequestId!!)
		}
		pendingRequests.cancel(false)
	}

	override fun onRelease() {
		// CREATE is chosen only when there is neither a case nor a non-empty id, so an empty id
		// with no case also counts as a new case.
		if ((initialCase == null) && (existingCaseId.isNullOrEmpty())) {
			mode.value = Mode.CREATE
			// A default group hides the contact field and preselects that group.
			if (defaultGroupId != null) {
				formState.contactVisible.set(false)
				formState.groupId = defaultGroupId
			}
			matchTenantToCase()
			return
		}

		mode.value = Mode.SHOW

		initialCase?.let {
			currentCase = it
			matchTenantToCase()

			return
		}

		// Loads the case in the background; CaseLoadCallback takes the result, so tenant matching
		// happens there rather than here.
		if (existingCaseId != null && groupRequestId == null) {
			groupRequestId = backgroundService.startTaskWithResult(LoadExistingCaseTask(this), CaseLoadCallback(this))
		}
	}

	fun showGroupIfMember() {
		// In SHOW mode this opens the group chat only for a membership that is not an invitation;
		// in the other modes it requests that tracking stop instead.
		if (mode.value == Mode.SHOW) {
			if (formState.groupId == null) return
			val groupId = formState.groupId!!
			viewModelScope.launch {
				// Only the first value of the group flow is used, and a null detail is handled the
				// same as an invitation.
				getGroupByIdUseCase.fetchGroupDetail(groupId).first()
					.let { detail ->
						if (detail != null && !detail.isInvitation) {
							eventHandler.groupChatSelected.setValue(detail)
						} else {
							showMessage(
								createMessage(
									5,
									R.string.you_dont_belong_to_this_join_group,
									UiMessage.Priority.HIGH
								)
							)
						}
					}
			}
		} else {
			eventHandler.stopTrackingRequested.setValue(null)
		}
	}

	fun openDicoms() {
		// Nothing happens without a current case; a case without a tenant id shows the unknown
		// error with code -1.
		currentCase?.let { ec ->
			ec.tenantId?.let { tid ->
				this.viewModelScope.launch {
					useCases.getTenantUseCase.getTenant(tid)?.let { tnt ->
						// Only permission level 2 may view the DICOM images
						when (tnt.permission) {
							2 -> {
								eventHandler.dicomsRequested.setValue(ec)
							}
							else -> {
								showMessage(
									createMessage(
										4,
										R.string.err_msg_dicom_auth,
										UiMessage.Priority.HIGH
									)
								)
							}
						}
					} ?: run {
						// The tenant could not be found, so the message for code -24 is shown.
						val ei = getErrorMessage(-24)
						showMessage(
							createMessage(
								ei.messageCode,
								ei.messageResId,
								UiMessage.Priority.LOW
							)
						)
					}
				}
			} ?: showMessage(
				createMessage(
					-1,
					R.string.unkown_error,
					UiMessage.Priority.LOW
				)
			)
		}
	}

	fun matchTenantToCase() {
		// An empty tenant list shows the load error and leaves the form untouched.
		useCases.getTenantsUseCase.observeTenants().value!!.takeUnless {
			it.isEmpty()
		}?.let { tenantsList ->
			val hasEditPermission = currentCase?.let { caseObj ->
				tenantsList.firstOrNull { it.tenantId ==  caseObj.tenantId}?.let { assignedTenant ->
					currentTenant = assignedTenant
					true
				} ?: run {
					// This return leaves matchTenantToCase itself, so neither tenants nor the form
					// are updated when the case's tenant is not in the list.
					showLoadError()
					return
				}
			} ?: false
			// True only when a current case's tenant was found; with no case, as in CREATE mode,
			// it is false.
			eventHandler.editable.setValue(hasEditPermission)
			tenants.setValue(tenantsList)
			applyModeToForm()
		} ?: showLoadError()
	}

	/** The case that LoadExistingCaseTask loaded; CaseLoadCallback then matches its tenant. */
	fun setExistingCase(case: EmgCase) {
		currentCase = case
	}

	/** The onset picked with the date and time dialogs. */
	fun setDatetime(date: Date) {
		formState.onsetDate = date
		formState.onsetTextField.set(formState.dateFormat.format(date))
	}

	/** Registers the form as a new case (CreateCaseAction). */
	fun createCase() {
		viewModelScope.launch { CreateCaseAction(this@CaseDetailViewModel)() }
	}

	fun stopLocationTracking() = StopLocationTrackingAction()

	/** Sends the changed fields of the case (CaseDeltaTask) for the case's group as it was loaded. */
	fun updateCase(delta: EmgCase, groupId: String) {
		progressIndicator.show()
		// Loading is set to false here and back to true by UpdateCaseFinishedHandler, which also
		// hides the progress indicator.
		eventHandler.setLoading(false)
		pendingRequests.execute(
			CaseDeltaTask(delta, groupId, useCaseFactory.xmppClient, useCaseFactory.errorProcessor),
			null, UpdateCaseSuccessHandler(this), UpdateCaseErrorHandler(this), UpdateCaseFinishedHandler(this)
		)
	}

	fun showLoadError() = showMessage(createMessage(2, R.string.an_error_was_encountered_while_loading_the_case, UiMessage.Priority.HIGH))

	fun applyModeToForm() {
		mode.value?.let { modeVal ->
			when (modeVal) {
				Mode.CREATE -> {
					formState.ageVisible.set(true)
					formState.patientTypeVisible.set(true)
					formState.onsetVisible.set(false)
					formState.sexVisible.set(false)
					formState.nihssVisible.set(false)
					formState.tenantVisible.set(false)

					formState.protocolField.set(EmergencyProtocol.STROKE)
					formState.sexField.set(Sex.UNKNOWN)
					formState.patientTypeField.set(PatientType.TRANSFER)
				}

				Mode.EDIT -> {
					formState.ageVisible.set(true)
					formState.patientTypeVisible.set(false)
					formState.onsetVisible.set(false)
					formState.sexVisible.set(false)
					formState.nihssVisible.set(false)
					formState.tenantVisible.set(false)
				}

				Mode.SHOW -> {
					formState.ageVisible.set(false)
					// Clears the error slots that validateForm fills.
					formState.minuteField.set(null)
					formState.hourField.set(null)
					formState.patientTypeVisible.set(false)
					formState.nihssVisible.set(true)
					formState.tenantVisible.set(true)
				}
			}

			// Called again below once rawOnset is taken from the case.
			formState.updateOnsetSpan()

			currentCase?.let { ec ->
				currentTenant?.let { tenant ->
					if (modeVal == Mode.SHOW || modeVal == Mode.EDIT) {
						// onSet is in seconds, so it is scaled to milliseconds: 90 becomes
						// Date(90000).
						formState.onsetDate = ec.onSet?.let { Date(it * 1000L) }
						formState.onsetTextField.set(formState.onsetDate?.let { formState.dateFormat.format(it) })
						formState.ageField.set(ec.contact)
						ec.emgType?.let { et ->
							EmergencyProtocol.get(et.toInt())?.let { formState.protocolField.set(it) }
						}
						formState.groupId = ec.groupId
						formState.rawOnset = ec.groupName
						formState.updateOnsetSpan()
						formState.nihssField.set(ec.nihss)
						formState.ageInput.set(ec.age)
						formState.patientIdField.set(ec.patientId)
						ec.sex?.let { sex ->
							Sex.get(sex.toInt())?.let { formState.sexField.set(it) }
						}
						ec.patientType?.let { pt ->
							PatientType.get(pt.toInt())?.let { formState.patientTypeField.set(it) }
						}
						formState.weightField.set(ec.weight)
						formState.tenantField.set(tenant)
					}
				}
			}
		}
	}

	/**
	 * Treats null and empty as equal: (null, "") gives true, but (null, " ") gives false because a
	 * space is not empty.
	 */
	fun isSameOrBothBlank(first: String?, second: String?): Boolean {
		return (first == second) || (first.isNullOrEmpty() && second.isNullOrEmpty())
	}

	fun validateForm(update: Boolean) : Boolean {
		var hasErrors = false

		// Both checks always run, so each error slot is set or cleared on every call.
		if (formState.patientIdField.get().isNullOrBlank()) {
			formState.hourField.set(R.string.err_msg_this_field_required)
			hasErrors = true
		} else {
			formState.hourField.set(null)
		}

		// The group is required only when creating, that is when update is false.
		if (formState.groupId.isNullOrBlank() && !update) {
			formState.minuteField.set(R.string.err_msg_this_field_required)
			hasErrors = true
		} else {
			formState.minuteField.set(null)
		}

		return !hasErrors
	}

}

/**
 * Decides which form fields applyModeToForm shows and whether values are copied from the case.
 */
enum class Mode {

	CREATE,
	EDIT,
	SHOW

}
