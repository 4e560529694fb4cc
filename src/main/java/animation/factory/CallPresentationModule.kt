package animation.factory

/**
 * The Dagger module of the call's media (the call room and the local participant's media). Its
 * bindings are built by the generated factories that take it (CallManagerFactory, CallUtilsFactory);
 * it holds no state.
 */
class CallPresentationModule
