package mfer

/**
 * The injector module (stateless) of the MFER dates list: its injector reads the fragment's monitor
 * through it (app.di.factories.AccountManagerFactory).
 */
class MferDatesModule
