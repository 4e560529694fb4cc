/*
 * Work item that runs against an XMPP binder and reports through TaskProgress. The nested adapter
 * is a base class built on the default result listener.
 */
package app.xmpp2;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;

import binding.XmppBinderApi;

public interface XmppConsumer<T> {
    void run(XmppBinderApi binder, TaskProgress<T> taskProgress) throws Exception;

    public abstract static class XmppConsumerAdapter<T> extends BackgroundTask.DefaultResultListener<T> {
    }
}
