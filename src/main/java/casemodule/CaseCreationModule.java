package casemodule;

import dagger.Module;

/**
 * The case-creation screen's Dagger module: it gives the group id that CaseCreationActivity was
 * started with (CaseCreationFactory, kind 1, reads it for the module).
 */
@Module
public final class CaseCreationModule {
}
