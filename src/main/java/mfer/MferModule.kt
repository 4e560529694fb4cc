package mfer

/**
 * The injector module (stateless) of MferActivity: its injector builds the activity's fragment stack
 * through it (app.di.factories.FragmentStackControllerFactory).
 */
class MferModule
