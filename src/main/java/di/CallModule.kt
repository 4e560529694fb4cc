package di

/**
 * The call screen's module: each CallActivity gets a new one from its injector factory, and the
 * call's providers (media type, status, people, call id, group, grid capacity) read their values
 * from the activity through it.
 */
class CallModule
