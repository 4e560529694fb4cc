package caseinfo

// Define the data class for caseInfoItem
data class CaseInfoItem(
    val title: Int,
    val value: String
)
