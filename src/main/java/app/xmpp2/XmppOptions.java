/*
 * Subtype of TaskSuccessCallback used as the callback type for XMPP tasks started by runVoidTask.
 */
package app.xmpp2;

import app.task2.TaskSuccessCallback;

public interface XmppOptions extends TaskSuccessCallback {
}
