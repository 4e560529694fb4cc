package casemodule;

import dagger.Module;

/**
 * The case screen's Dagger module: it gives the case id that EvmeRiaActivity was started with
 * (ActivityArgumentFactory, kind 1, reads it for the module).
 */
@Module
public final class ClinicalCaseModule {
}
