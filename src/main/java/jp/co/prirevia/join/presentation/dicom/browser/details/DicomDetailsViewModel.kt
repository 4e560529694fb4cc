/*
 * Loads the study named by the saved "dicomId", looks up its tenant and combines both with a
 * pending message into a details state of labelled rows, grouped in pairs by row number (row 0
 * holds patient id and age, row 4 the tenant alone). dicomFlow feeds tenantLookup, which also
 * records the tenant id in tenantId. tenantFlow keeps the latest tenant for synchronous reads. QR
 * generation and thumbnail loading read tenantId, so they rely on the lookup having emitted first.
 * A QR error code 87 sets the message and refetches the tenant.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import account.AccountRegistry
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.date.formatDate
import app.util.date.formatTime
import dicom.Dicom
import dicom2.ExamDetailsItem
import dicom2.ExamDetailsItemValue
import jp.co.prirevia.join.R
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import jp.co.prirevia.join.domain.usecase.dicom.GetDicomQRCodeUseCase
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import join.patient.GenderLabels
import app.ui.SharingConfig
import tenant.GetTenantUseCase
import tenant.FetchTenantUseCase
import app.di.factory2.DicomRepositoryCarrier
import app.di.factory2.DicomRepositoryRef

class DicomDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountManager: AccountRegistry,
    getDicomUseCase: DicomRepositoryRef,
    private val dicomThumbnailUseCase: DicomRepositoryCarrier,
    private val qrCodeUseCase: GetDicomQRCodeUseCase,
    getTenantUseCase: GetTenantUseCase,
    private val fetchTenantUseCase: FetchTenantUseCase
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the saved state has no "dicomId" entry, so
     * the destination must always supply it.
     */
    val dicomId: String = checkNotNull(savedStateHandle["dicomId"])
    /**
     * Written only inside tenantLookup, from the first tenant emitted for each study. Calls made
     * before the lookup runs see the initial value.
     */
    var tenantId: String = ""
        private set

    /**
     * getStateFlow starts from dicomId and re-emits if the saved entry changes. flatMapLatest
     * cancels the previous study's flow, so only the current id's study reaches the state.
     */
    private val dicomFlow = savedStateHandle.getStateFlow("dicomId", dicomId)
        .flatMapLatest { dicomId ->
            getDicomUseCase(dicomId)
        }

    /**
     * For each study this switches to its tenant's flow. first() collects that flow once,
     * suspending until it emits, to record tenantId. The same flow is then returned so its later
     * updates pass through. With replay 1, uiState and tenantFlow share one lookup, and a late
     * collector gets the latest tenant.
     */
    private val tenantLookup = dicomFlow.flatMapLatest { dicom ->
        val tenant = getTenantUseCase(dicom.tenantId)
        // A null tenant leaves tenantId unchanged, so it keeps whatever the previous study set.
        tenant.first()?.tenantId?.let { tenantId = it }
        tenant
    }.shareIn(viewModelScope, SharingConfig.sharingPolicy, replay = 1)

    /**
     * Holds the latest tenant, or null before any lookup, so the no-argument generateQRCode can
     * read the tenant name without suspending.
     */
    private val tenantFlow = tenantLookup.stateIn(viewModelScope, SharingConfig.sharingPolicy, null)

    /**
     * Holds a string resource id, or null when no message is pending. Because it is a combine
     * input, each change rebuilds uiState.
     */
    private val errorState = MutableStateFlow<Int?>(null)

    /** The message shown once by the details destination, cleared by it afterwards. */
    val userMessage: MutableStateFlow<Int?> get() = errorState

    /**
     * A null tenant returned by the lookup produces Error; Loading is only the value before
     * combine first emits.
     */
    val uiState = combine(dicomFlow, tenantLookup, tenantFlow, errorState) { dicom, tenant, _, errorState ->
        if (tenant == null) {
            // The Error state carries the placeholder's image, title and description resources.
            // Success sets canShareToPatient only when sharePermission equals 2.
            DicomDetailsState.Error(placeHolderItem)
        } else {
            // The gender lookup throws NullPointerException when patientGender has no entry in
            // GenderLabels.genderLabelResIds.
            DicomDetailsState.Success(
                dicom = dicom,
                items = listOf(
                    ExamDetailsItem(
                        row = 0,
                        titleRes = R.string.patient_id,
                        value = ExamDetailsItemValue(dicom.patientId.orEmpty())
                    ),
                    ExamDetailsItem(
                        row = 0,
                        titleRes = R.string.age,
                        value = ExamDetailsItemValue(dicom.patientAge?.toString().orEmpty())
                    ),
                    ExamDetailsItem(
                        row = 1,
                        titleRes = R.string.search_patient_name,
                        value = ExamDetailsItemValue(dicom.patientName.orEmpty())
                    ),
                    ExamDetailsItem(
                        row = 1,
                        titleRes = R.string.sex,
                        value = ExamDetailsItemValue(
                            stringRes = GenderLabels.genderLabelResIds[dicom.patientGender]!!
                        )
                    ),
                    ExamDetailsItem(
                        row = 2,
                        titleRes = R.string.dicom_search_date,
                        value = ExamDetailsItemValue(dicom.formatDate())
                    ),
                    ExamDetailsItem(
                        row = 2,
                        titleRes = R.string.dicom_search_time,
                        value = ExamDetailsItemValue(dicom.formatTime())
                    ),
                    ExamDetailsItem(
                        row = 3,
                        titleRes = R.string.search_type,
                        value = ExamDetailsItemValue(dicom.modality)
                    ),
                    ExamDetailsItem(
                        row = 3,
                        titleRes = R.string.region,
                        value = ExamDetailsItemValue(dicom.bodyPart.orEmpty())
                    ),
                    ExamDetailsItem(
                        row = 4,
                        titleRes = R.string.tenant,
                        value = ExamDetailsItemValue(tenant.tenantName)
                    ),
                    ExamDetailsItem(
                        row = 5,
                        titleRes = R.string.dicom_search_pixel,
                        value = ExamDetailsItemValue(dicom.imageCount?.toString().orEmpty())
                    ),
                    ExamDetailsItem(
                        row = 5,
                        titleRes = R.string.dicom_search_number,
                        value = ExamDetailsItemValue(dicom.accessionNumber.orEmpty())
                    )
                ),
                canShareToPatient = tenant.sharePermission == 2,
                userMessage = errorState
            )
        }
    }.stateIn(
        viewModelScope,
        SharingConfig.sharingPolicy,
        DicomDetailsState.Loading
    )

    /**
     * Null until a generation succeeds. A failed generation does not clear it, so an earlier
     * bitmap stays.
     */
    val qrCode = MutableStateFlow<Bitmap?>(null)

    /**
     * Only the Error state uses this.
     */
    private val placeHolderItem = PlaceHolderItem(
        imageRes = R.drawable.ic_exam_dicom,
        titleRes = R.string.dicom_search_title,
        descriptionRes = R.string.an_error_was_encountered_while_searching
    )

    /**
     * Sends the study id, the recorded tenantId, the given tenant name, the patient id (empty when
     * null) and the region to the QR use case.
     */
    fun generateQRCode(dicom: Dicom, tenantName: String, region: String) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = qrCodeUseCase(
                dicom.studyId,
                tenantId,
                tenantName,
                dicom.patientId.orEmpty(),
                region
            )
            if (result.hasData) {
                // Publishing the bitmap here is the only way qrCode changes.
                qrCode.value = result.getSuccessData()
            } else {
                // Error code 87: the member has no PHR permission for this tenant
                if ((result as Result.Error).errorCode == 87) {
                    // Storing the message pushes it into uiState through combine. Error codes
                    // other than 87 set no message.
                    errorState.update { R.string.phr_no_member_phr_permission }
                    // Refetches the tenant for the recorded tenantId after the permission error.
                    fetchTenantUseCase(tenantId)
                }
            }
        }
    }

    /**
     * Share to patient from the details screen: the QR code of the shown study, with its tenant's
     * name and the study's body part as the region. Does nothing before the study has loaded.
     */
    fun generateQRCode() {
        // as? yields null for Loading and Error, so nothing is requested until a Success state
        // exists.
        val dicom = (uiState.value as? DicomDetailsState.Success)?.dicom ?: return
        // A tenant not yet loaded gives an empty name, and a null body part gives an empty region.
        generateQRCode(dicom, tenantFlow.value?.tenantName.orEmpty(), dicom.bodyPart.orEmpty())
    }

    /**
     * Suspends until the thumbnail use case answers for the recorded tenantId and this dicomId.
     * Success is converted to a Compose ImageBitmap, and any failure returns null, so callers
     * treat null as no thumbnail.
     */
    suspend fun loadThumbnail(): ImageBitmap? {
        val result = dicomThumbnailUseCase(tenantId, dicomId)
        return if (result.hasData) {
            result.getSuccessData().asImageBitmap()
        } else {
            null
        }
    }
}
