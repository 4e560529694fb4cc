/*
 * Header-name constants: X-Allm names label signing fields from getSignParams, X-Timestamp dates
 * signed requests, X-File-Secret accompanies media reads.
 */
package net.elrivex.joinmediasdk.internal

internal object CustomHeaders {
    const val ALLM_ALGORITHM = "X-Allm-Algorithm"

    const val ALLM_SIGNATURE = "X-Allm-Signature"

    const val ALLM_SIGNED_HEADERS = "X-Allm-SignedHeaders"

    const val ALLM_CREDENTIAL = "X-Allm-Credential"

    const val ALLM_TIMESTAMP = "X-Allm-Timestamp"

    const val TIMESTAMP = "X-Timestamp"

    const val FILE_SECRET = "X-File-Secret"
}
