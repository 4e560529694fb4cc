package animation;

/** The share screen injector's module (stateless): the activity's intent is read through it (sharing.IntentProvider). */
public final class ShareToChatModule {
}
