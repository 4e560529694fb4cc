package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Pairs a study ID with its URL; both fields are required.
 */
internal data class DicomUrlResponse(
    @JsonField("study_id")
    val studyId: String,
    @JsonField("url")
    val url: String
)
