package app.talneno

/**
 * The timestamp registration screen's module, under the name its injector gives it (its provider reads the case
 * from the fragment's arguments). ComponentFactory.kt beside it, a camera-profile snippet nothing calls, stays out.
 */
class ComponentFactory
