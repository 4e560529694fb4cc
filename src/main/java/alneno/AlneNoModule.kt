package alneno

/**
 * The injector module (stateless) of ExamActivity: its injector builds the activity's fragment stack
 * through it (app.di.factories.FragmentStackControllerFactory).
 */
class AlneNoModule
