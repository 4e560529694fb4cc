package jp.co.prirevia.join.presentation.home.quadara

/**
 * Only Error carries a value; Idle and Loading are singletons.
 */
sealed interface OpenCaseRefreshState {
    object Idle : OpenCaseRefreshState
    object Loading : OpenCaseRefreshState
    data class Error(val errorCode: Int) : OpenCaseRefreshState
}
