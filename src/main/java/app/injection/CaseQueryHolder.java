/*
 * Singleton wrapper holding the single EmgCaseQuery injected into it, exposed as the caseQuery
 * field.
 */
package app.injection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CaseQueryHolder {
    public final EmgCaseQuery caseQuery;

    @Inject
    public CaseQueryHolder(EmgCaseQuery emgCaseQuery) {
        this.caseQuery = emgCaseQuery;
    }
}
