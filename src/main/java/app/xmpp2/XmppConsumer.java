package app.xmpp2;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;

import app.binder.XmppBinder;

/**
 * Work run with the bound binder and progress reporting.
 */
public interface XmppConsumer<T> {
    void run(XmppBinder binder, TaskProgress<T> taskProgress) throws Exception;

    public static class XmppConsumerAdapter<T> extends BackgroundTask.DefaultResultListener<T> {
    }
}
