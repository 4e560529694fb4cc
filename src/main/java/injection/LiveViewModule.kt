package injection

/**
 * The live view's module (its injector factory makes one for each activity). Its one binding, the group id
 * of the activity's intent, is read by app.liveview2.GroupIdProvider; the module holds no state.
 */
class LiveViewModule
