package app.presentation.exam

/**
 * The injector module (stateless) of the exam patient search: its injector reads the search's error
 * text from the fragment through it (app.di.factories.TelephonyManagerFactory).
 */
class PatientSearchModule
