/*
 * Work run by XmppServiceConnector.runTask with the bound binder; its result or exception becomes
 * an Outcome.
 */
package app.xmpp2;

import binding.XmppBinderApi;

public interface MivaLia<T> {
    T execute(XmppBinderApi binder) throws Exception;
}
