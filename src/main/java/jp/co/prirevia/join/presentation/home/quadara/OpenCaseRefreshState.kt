package jp.co.prirevia.join.presentation.home.quadara

/**
 * Only Error carries a value; Idle, Loading and Refreshed are singletons.
 */
sealed interface OpenCaseRefreshState {
    object Idle : OpenCaseRefreshState
    object Loading : OpenCaseRefreshState
    object Refreshed : OpenCaseRefreshState
    data class Error(val errorCode: Int) : OpenCaseRefreshState
}
