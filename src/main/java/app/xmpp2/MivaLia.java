package app.xmpp2;

import app.binder.XmppBinder;

/**
 * Work run against the bound binder; runTask maps any thrown exception to an error outcome.
 */
public interface MivaLia<T> {
    T execute(XmppBinder binder) throws Exception;
}
