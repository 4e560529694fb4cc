/*
 * Keeps the state of a DICOM study list screen: which tenant is selected, the current search
 * parameters, and the list of studies loaded so far. On start it asks for tenants to be fetched.
 * The first tenant list that arrives picks a tenant, and picking a tenant starts a search.
 * Searches and page loads go through the next-page use case, and their results come back through
 * the dicoms flow. That flow is combined with the tenants and the loading flag into one uiState
 * for the screen.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.SharingConfig
import dicom.DicomSearchParameters
import dicom.Dicoms
import image.ThumbnailImage
import image.toThumbnailImage
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2
import result.hasData
import tenant.TenantSyncer as FetchAndSaveApprovedTenantsUseCase
import tenant.GetTenantsWithDicomPermissionUseCase
import app.di.factory2.DicomRepositoryHolder as ClearDicomsUseCase
import app.di.factory2.DicomRepositoryWrapper as FetchNextDicomsPageUseCase
import app.di.factory2.DicomRepositoryCarrier as GetDicomThumbnailUseCase
import app.di.factory2.DicomRepositoryLink as GetDicomsUseCase

class DicomListViewModel(
    examDate: String?,
    tenantId: String?,
    getTenantsWithDicomPermissionUseCase: GetTenantsWithDicomPermissionUseCase,
    getDicomsUseCase: GetDicomsUseCase,
    fetchAndSaveApprovedTenantsUseCase: FetchAndSaveApprovedTenantsUseCase,
    fetchNextDicomsPageUseCase: FetchNextDicomsPageUseCase,
    getDicomThumbnailUseCase: GetDicomThumbnailUseCase,
    clearDicomsUseCase: ClearDicomsUseCase
) : ViewModel() {

    private val fetchTenantsUseCase: FetchAndSaveApprovedTenantsUseCase = fetchAndSaveApprovedTenantsUseCase
    private val fetchNextPageUseCase: FetchNextDicomsPageUseCase = fetchNextDicomsPageUseCase
    private val thumbnailUseCase: GetDicomThumbnailUseCase = getDicomThumbnailUseCase
    private val clearDicomsUseCase: ClearDicomsUseCase = clearDicomsUseCase

    private val dicoms: Flow<Dicoms> = getDicomsUseCase()

    /**
     * True only when a tenant id was passed without an exam date; the list then shows tenants and
     * an empty study list.
     */
    val showTenantsOnly: Boolean = examDate.isNullOrEmpty() && !tenantId.isNullOrEmpty()

    /**
     * True when either start argument is non-empty; uiState passes this on as
     * isUserSearchDisabled.
     */
    val hasQuery: Boolean = !examDate.isNullOrEmpty() ||
            !tenantId.isNullOrEmpty()

    val searchState = MutableStateFlow(DicomSearchParameters(tenantId = tenantId.orEmpty(), patientId = examDate))

    /**
     * Holds the parameters of the last search that was started, so search() can skip a repeat of
     * the same query.
     */
    private var lastSearchCondition: DicomSearchParameters? = null

    private val selectedTenant = MutableStateFlow<Tenant?>(null)
    private val isSearching = MutableStateFlow(false)

    /**
     * The map has a side effect. The first list that arrives while no tenant is selected selects
     * one, which also starts a search. Later lists pass through unchanged.
     */
    private val tenantsFlow = getTenantsWithDicomPermissionUseCase().map { tenants ->
        if (selectedTenant.value == null) {
            // init parameter がある場合はそれに一致するテナントを、なければ先頭のテナントを選択
            val tenant = if (tenantId != null) {
                // If the given tenant id is not in the list, the first tenant is used instead; an
                // empty list selects nothing.
                tenants.find { it.tenantId == tenantId } ?: tenants.firstOrNull()
            } else {
                tenants.firstOrNull()
            }
            tenant?.let { selectTenant(it) }
        }
        tenants
    }

    /**
     * combine emits nothing until all four flows have emitted, so the screen shows
     * BrowserState.Initial until then.
     */
    val uiState: StateFlow<BrowserState> = combine(
        dicoms,
        selectedTenant,
        isSearching,
        tenantsFlow // 非同期データを待機: the tenants fetched at start may come after the first studies
    ) { dicoms, selectedTenant, isSearching, tenants ->

        if (selectedTenant == null && tenants.isEmpty()) {
            // データがまだ準備できていない場合
            return@combine BrowserState.Loading
        }

        // Falls back to the first tenant for the moment before the selection from tenantsFlow
        // reaches selectedTenant.
        val selectedTenant = selectedTenant ?: tenants.first()
        val params = searchState.value

        // Counts the active filters. For example, an exam date set with an empty modality key
        // gives 1, and adding a modality key such as "CT" gives 2.
        val filterCount = listOf(
            params.examDate,
            params.modality?.key?.takeIf { it.isNotEmpty() }
        ).count { it != null }

        BrowserState.Success(
            isLoading = isSearching,
            tenants = tenants,
            selectedTenant = selectedTenant,
            // tenant指定の場合は空配列を設定する
            dicoms = if (showTenantsOnly) listOf() else dicoms.dicoms,
            hasMore = dicoms.hasMore,
            filterCount = filterCount,
            isUserSearchDisabled = hasQuery
        )
    }.stateIn(viewModelScope, SharingConfig.sharingPolicy, BrowserState.Initial)

    init {
        // 起動時に常にテナントを取得する
        viewModelScope.launch { fetchTenantsUseCase() }
    }

    /**
     * Returns null when no tenant is selected or when the result has no data. A result with data
     * is treated as Result2.Success.
     */
    suspend fun loadThumbnail(dicomId: String): ThumbnailImage? {
        val tenantId = selectedTenant.value?.tenantId ?: return null

        val result = thumbnailUseCase(tenantId, dicomId)
        return if (result.hasData) (result as Result2.Success).data.toThumbnailImage() else null
    }

    fun search() {
        // Skips the call if it repeats the last query or if no tenant is set yet.
        if (searchState.value == lastSearchCondition) return
        if (searchState.value.tenantId.isBlank()) return

        // Set before the coroutine starts, so the loading state shows at once. It is cleared only
        // after the first page has been fetched.
        isSearching.value = true

        viewModelScope.launch {
            lastSearchCondition = searchState.value
            fetchNextPageUseCase(searchState.value, isNext = false)
            isSearching.value = false
        }
    }

    /**
     * Uses the current parameters with isNext = true. Nothing checks hasMore or isSearching here.
     */
    fun fetchNextPage() {
        viewModelScope.launch {
            fetchNextPageUseCase(searchState.value, isNext = true)
        }
    }

    fun selectTenant(tenant: Tenant) {
        selectedTenant.value = tenant
        searchState.update { it.copy(tenantId = tenant.tenantId) }
        // Choosing the tenant that is already selected leaves the parameters equal, so this search
        // returns early.
        search()
    }

    public override fun onCleared() {
        // NonCancellable replaces the Job of viewModelScope, so the clear call still runs while
        // that scope is being cancelled.
        viewModelScope.launch(NonCancellable) { clearDicomsUseCase() }
    }
}
