/*
 * Singleton built by injection that keeps the case list source as a private field.
 */
package app.casemodule

import app.cases5.CaseListSource
import app.injection.EmgCaseQuery
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CaseController @Inject constructor(
    private val caseService: CaseListSource,
    caseRepository: EmgCaseQuery,
)
