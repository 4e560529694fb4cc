/*
 * Abstract base that combines NoOpTaskCallback behaviour with the XmppOptions type, so subclasses
 * can be passed where runVoidTask expects options.
 */
package app.xmpp2;

import app.task2.NoOpTaskCallback;

public abstract class DefaultXmppRequest extends NoOpTaskCallback implements XmppOptions {
}
