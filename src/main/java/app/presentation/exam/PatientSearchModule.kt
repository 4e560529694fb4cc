package app.presentation.exam

/**
 * The injector module (stateless) of the exam patient search and of the read-by list: their injectors
 * read the search's error text from the fragment, and the message id from the read-by screen, through
 * it (app.di.factories.TelephonyManagerFactory).
 */
class PatientSearchModule
